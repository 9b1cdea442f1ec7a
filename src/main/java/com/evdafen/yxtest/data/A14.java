/*
 * A read-only model of the A14 and A15 report: parse_info holds titled result texts, two text
 * blocks and four integer coordinates, all read through getters only. A11 extends this class and
 * reuses its DataBean, so any change here also reshapes the A11 report.
 */
package com.evdafen.yxtest.data;

import java.util.List;

/**
 * A14 and A15 report (personality tendency): the body of loadDataForA14 / loadDataForA15, read by
 * TestResultActivity. The block/inner coordinates place the result on SvgTableView.
 */
public class A14 {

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
             * Null when never filled; the order of results is the list's order.
             */
            private List<ResultsBean> results;
            /**
             * HTML text.
             */
            private String advantage;
            /**
             * HTML text.
             */
            private String scotoma;
            /**
             * The coordinates are primitives, so an unset one reads as 0 and cannot be told apart
             * from a real 0.
             */
            private int block_x;
            private int inner_x;
            private int block_y;
            private int inner_y;

            public List<ResultsBean> getResults() {
                return results;
            }

            public String getAdvantage() {
                return advantage;
            }

            public String getScotoma() {
                return scotoma;
            }

            public int getBlock_x() {
                return block_x;
            }

            public int getInner_x() {
                return inner_x;
            }

            public int getBlock_y() {
                return block_y;
            }

            public int getInner_y() {
                return inner_y;
            }

            public static class ResultsBean {

                private String title;
                /**
                 * HTML text.
                 */
                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
