/*
 * A read-only model of the A05 report, nested as data, then parse_info, then the physical age, a
 * full image reference and a list of result tables, each holding rows. Fields are private with
 * getters only and no setters, so any field never filled stays null.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * A05 report (physical development): the body of loadDataForA05, read by TestResultActivity and
 * Yxa05Table. Each result is a titled table whose rows carry a label (v1), a note (v2) and the
 * 25/50/75/90 percentile values (v3 to v6).
 */
public class A05 {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private ParseInfoBean parse_info;

        public ParseInfoBean getParse_info() {
            return parse_info;
        }

        public static class ParseInfoBean {

            /**
             * Held as text, not as a number.
             */
            private String physical_age;
            private String full_img;
            /**
             * Null when never filled; check before iterating.
             */
            private List<ResultsBean> results;

            public String getPhysical_age() {
                return physical_age;
            }

            public String getFull_img() {
                return full_img;
            }

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean {

                private String title;
                private List<DataBean> data;

                public String getTitle() {
                    return title;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public static class DataBean {

                    private String v1;
                    private String v2;
                    /**
                     * The percentile values stay text and nothing here parses them, so a consumer
                     * needing numbers must convert them and cope with null.
                     */
                    private String v3;
                    private String v4;
                    private String v5;
                    private String v6;

                    public String getV1() {
                        return v1;
                    }

                    public String getV2() {
                        return v2;
                    }

                    public String getV3() {
                        return v3;
                    }

                    public String getV4() {
                        return v4;
                    }

                    public String getV5() {
                        return v5;
                    }

                    public String getV6() {
                        return v6;
                    }
                }
            }
        }
    }
}
