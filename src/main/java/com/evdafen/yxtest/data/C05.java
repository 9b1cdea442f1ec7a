package com.evdafen.yxtest.data;

import java.util.List;

/**
 * C05 and C06 report (sensory integration): the body of loadDataForC05 / loadDataForC06, read by
 * TestResultActivity. The seven item types rate each area; suggest holds the indexes of the advice
 * sections to drop, need_item and sus_item the items to strengthen and to keep.
 */
public class C05 {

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

            private int item_qt_type;
            private int item_lc_type;
            private int item_bs_type;
            private int item_sy_type;
            private int item_dz_type;
            private int item_zy_type;
            private int item_qx_type;
            private List<ValueBean> suggest;
            private List<ValueBean> need_item;
            private List<ValueBean> sus_item;

            public int getItem_qt_type() {
                return item_qt_type;
            }

            public int getItem_lc_type() {
                return item_lc_type;
            }

            public int getItem_bs_type() {
                return item_bs_type;
            }

            public int getItem_sy_type() {
                return item_sy_type;
            }

            public int getItem_dz_type() {
                return item_dz_type;
            }

            public int getItem_zy_type() {
                return item_zy_type;
            }

            public int getItem_qx_type() {
                return item_qx_type;
            }

            public List<ValueBean> getSuggest() {
                return suggest;
            }

            public List<ValueBean> getNeed_item() {
                return need_item;
            }

            public List<ValueBean> getSus_item() {
                return sus_item;
            }

            /**
             * One entry of suggest, need_item or sus_item.
             */
            public static class ValueBean {

                private String v;

                public String getV() {
                    return v;
                }
            }
        }
    }
}
