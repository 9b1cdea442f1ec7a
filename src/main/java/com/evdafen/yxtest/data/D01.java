/*
 * A read-only model of the D01 and D02 report: parse_info holds a readiness text, key/value terms,
 * named subjects with a value and explanations with a definition and a solution. All fields are
 * private with getters only, so anything never filled stays null.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * D01 and D02 report (multiple intelligences): the body of loadDataForD01 / loadDataForD02, read
 * by TestResultActivity, D01Layout1/D01Layout2 (subjects with a percentage value such as "99%")
 * and DLayout2 (explanations).
 */
public class D01 {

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

            /**
             * Kept as text; nothing here limits it to a set of values.
             */
            private String readiness;
            private List<TermsBean> terms;
            private List<SubjectBean> subject;
            private List<ExplainsBean> explains;

            public String getReadiness() {
                return readiness;
            }

            public List<TermsBean> getTerms() {
                return terms;
            }

            public List<SubjectBean> getSubject() {
                return subject;
            }

            public List<ExplainsBean> getExplains() {
                return explains;
            }

            public static class TermsBean {

                /**
                 * Key and value are both text, kept in list order.
                 */
                private String k;
                private String v;

                public String getK() {
                    return k;
                }

                public String getV() {
                    return v;
                }
            }

            public static class SubjectBean {

                private String name;
                /**
                 * The percentage is text with its sign; getting a number means stripping the sign
                 * and parsing, handling null.
                 */
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * Each explanation carries only a subject name as text, with no reference to a subject
             * object.
             */
            public static class ExplainsBean {

                private String name;
                private String definition;
                private String solution;

                public String getName() {
                    return name;
                }

                public String getDefinition() {
                    return definition;
                }

                public String getSolution() {
                    return solution;
                }
            }
        }
    }
}
