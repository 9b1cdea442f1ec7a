/*
 * A read-only model of the A08 to A10 report: parse_info carries a list of subjects, each with its
 * ordered grade ranges, and a list of key/value terms. All fields are private with getters only,
 * so unset lists and strings stay null and an unset match stays false.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * A08/A09/A10 report: the body of loadDataForA1008, read by YxA1008Layout (subjects with their
 * graded ranges) and YxA108View (key/value explanations).
 */
public class A1008 {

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
             * A20's subject record extends this class, so a field added or changed here changes
             * the A20 and A12 reports too.
             */
            public static class SubjectBean {

                private String name;
                private List<RangesBean> ranges;

                public String getName() {
                    return name;
                }

                public List<RangesBean> getRanges() {
                    return ranges;
                }

                /**
                 * One grade of the scale: r1 is its bound, r2 its label, r3 its note; match marks
                 * the grade the result falls in.
                 */
                public static class RangesBean {

                    private String r1;
                    private String r2;
                    private String r3;
                    /**
                     * A primitive, so a range never marked reads as false; nothing here keeps
                     * exactly one range matched per subject.
                     */
                    private boolean match;

                    public String getR1() {
                        return r1;
                    }

                    public String getR2() {
                        return r2;
                    }

                    public String getR3() {
                        return r3;
                    }

                    public boolean isMatch() {
                        return match;
                    }
                }
            }

            public static class TermsBean {

                /**
                 * Key and value are plain strings; duplicates and order are kept as they come in
                 * the list.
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
        }
    }
}
