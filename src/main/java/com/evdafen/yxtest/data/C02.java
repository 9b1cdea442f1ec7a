/*
 * A read-only model of the C02 report: parse_info holds a list of titled results, each with an
 * ordered list of type/value items, read through getters only.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * C02 report: the body of loadDataForC02. Each result is a titled group of typed values, shown by
 * one YxC02View.
 */
public class C02 {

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

            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean {

                private String title;
                /**
                 * This data list is the items of one result, separate from the report's outer data
                 * field.
                 */
                private List<DataItemBean> data;

                public String getTitle() {
                    return title;
                }

                public List<DataItemBean> getData() {
                    return data;
                }

                public static class DataItemBean {

                    /**
                     * An int, so an unset type reads as 0; the value stays text.
                     */
                    private int type;
                    private String value;

                    public int getType() {
                        return type;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
