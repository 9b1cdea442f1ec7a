package com.evdafen.yxtest.data;

import java.util.List;

/**
 * A20 and A12 report: the body of loadDataForA20 / loadDataForA12, read by YxA20Layout (subjects
 * with their graded ranges) and YxA20View (dimension, suggestion and solution per term).
 */
public class A20 {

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

            private List<SubjectBean> subject;
            private List<TermsBean> terms;

            public List<SubjectBean> getSubject() {
                return subject;
            }

            public List<TermsBean> getTerms() {
                return terms;
            }

            /**
             * The same subject record as in the A08-A10 report, graded ranges included.
             */
            public static class SubjectBean extends A1008.DataBean.ParseInfoBean.SubjectBean {
            }

            public static class TermsBean {

                private String dimension;
                private String suggest;
                private String solution;

                public String getDimension() {
                    return dimension;
                }

                public String getSuggest() {
                    return suggest;
                }

                public String getSolution() {
                    return solution;
                }
            }
        }
    }
}
