/*
 * Nested read-only records for one drawing-analysis report. The outer object holds data, data
 * holds parse_info, and parse_info carries the summary text, a subject, an image URL and two
 * subject lists, each entry of which holds a list of titled values. Callers walk down getData,
 * getParse_info and the lists in turn. No class has setters or initializers, so any field that is
 * never filled stays null, and each step needs a null check.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * F01, F03 and F05 report (drawing analysis): the body of loadDataForF01/F03/F05, read by
 * TestResultActivity. adaptation and resolve are lists of subjects, each with two titled values.
 */
public class F01 {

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
            /**
             * Shares the SubjectBean type with resolve, so both lists are read the same way.
             */
            private List<SubjectBean> adaptation;
            private List<SubjectBean> resolve;

            public String getLight_text() {
                return light_text;
            }

            public String getSubject() {
                return subject;
            }

            public String getFull_light_url() {
                return full_light_url;
            }

            public List<SubjectBean> getAdaptation() {
                return adaptation;
            }

            public List<SubjectBean> getResolve() {
                return resolve;
            }

            /**
             * One entry of adaptation or resolve.
             */
            public static class SubjectBean {

                private String subject;
                /**
                 * May be null or empty; each entry pairs a title with its value as text.
                 */
                private List<TermsBean> terms;

                public String getSubject() {
                    return subject;
                }

                public List<TermsBean> getTerms() {
                    return terms;
                }

                public static class TermsBean {

                    private String title;
                    private String value;

                    public String getTitle() {
                        return title;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
