/*
 * A read-only model of the B01 report: parse_info holds headline subjects as name/value text and
 * terms, each a named list of problem entries. Getters only, so unset fields stay null.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * B01 report: the body of loadDataForB01. Three subjects give the headline scores; each term is a
 * titled list of problems (YxB01View), where a non-empty secondary marks a main problem.
 */
public class B01 {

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
             * Nothing here limits the subject list to three entries; a consumer reading fixed
             * positions must check its size.
             */
            private List<SubjectBean> subject;
            private List<TermsBean> terms;

            public List<SubjectBean> getSubject() {
                return subject;
            }

            public List<TermsBean> getTerms() {
                return terms;
            }

            public static class SubjectBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * C03's term record extends this class, so changes here also reshape the C03 report.
             */
            public static class TermsBean {

                private String name;
                private List<ValueBean> value;

                public String getName() {
                    return name;
                }

                public List<ValueBean> getValue() {
                    return value;
                }

                public static class ValueBean {

                    private String content;
                    /**
                     * Plain text; telling a main problem apart means checking it for null as well
                     * as for empty.
                     */
                    private String secondary;

                    public String getContent() {
                        return content;
                    }

                    public String getSecondary() {
                        return secondary;
                    }
                }
            }
        }
    }
}
