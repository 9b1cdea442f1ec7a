package com.evdafen.yxtest.data;

import java.util.List;

/**
 * C03 report: the body of loadDataForC03. Each term is a titled list of problems (YxC03View), in
 * the same form as the B01 terms.
 */
public class C03 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ParseInfoBean parse_info;

        public ParseInfoBean getParse_info() {
            return parse_info;
        }

        public static class ParseInfoBean {

            private List<TermsBean> terms;

            public List<TermsBean> getTerms() {
                return terms;
            }

            /**
             * The same term record as in the B01 report.
             */
            public static class TermsBean extends B01.DataBean.ParseInfoBean.TermsBean {
            }
        }
    }
}
