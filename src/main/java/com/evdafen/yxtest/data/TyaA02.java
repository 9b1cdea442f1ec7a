package com.evdafen.yxtest.data;

/**
 * TYA02 report: the body of loadTyaA02. Seven scores, one per development area, read by
 * TestResultActivity (a score of 3 or more marks an area that needs strengthening).
 */
public class TyaA02 {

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
             * 前庭感觉动作
             */
            private int qt;
            /**
             * 两侧协调发展
             */
            private int lc;
            /**
             * 感觉辨识发展
             */
            private int gjbs;
            /**
             * 感觉适应发展
             */
            private int gjsy;
            /**
             * 动作计划能力
             */
            private int dz;
            /**
             * 注意力分布度及活动需求
             */
            private int zy;
            /**
             * 情绪发展与人际互动
             */
            private int qx;

            public int getQt() {
                return qt;
            }

            public int getLc() {
                return lc;
            }

            public int getGjbs() {
                return gjbs;
            }

            public int getGjsy() {
                return gjsy;
            }

            public int getDz() {
                return dz;
            }

            public int getZy() {
                return zy;
            }

            public int getQx() {
                return qx;
            }
        }
    }
}
