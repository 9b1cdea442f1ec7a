package com.evdafen.yxtest.data;

import java.util.List;

/**
 * F02, F04 and F06 report (drawing analysis): the body of loadDataForF02/F04/F06, read by
 * TestResultActivity. Each term's content becomes one row of the expandable table.
 */
public class F02 {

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

            private String light_text;
            private String subject;
            private String full_light_url;
            private List<TermsBean> terms;

            public String getLight_text() {
                return light_text;
            }

            public String getSubject() {
                return subject;
            }

            public String getFull_light_url() {
                return full_light_url;
            }

            public List<TermsBean> getTerms() {
                return terms;
            }

            public static class TermsBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
