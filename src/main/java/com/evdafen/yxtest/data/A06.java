/*
 * A read-only model of the A06 report: data, then parse_info, then four text fields with getters
 * only.
 */
package com.evdafen.yxtest.data;

/**
 * A06 report (mental age): the body of loadDataForA06, read by TestResultActivity.
 */
public class A06 {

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
             * Shown with a "%" appended.
             */
            private String result_rdq;
            /**
             * Image reference as text; nothing here checks or loads it.
             */
            private String full_img;
            /**
             * Both ages are kept as text; comparing them needs parsing first, with a null check.
             */
            private String result_actual_age;
            private String result_mental_age;

            public String getResult_rdq() {
                return result_rdq;
            }

            public String getFull_img() {
                return full_img;
            }

            public String getResult_actual_age() {
                return result_actual_age;
            }

            public String getResult_mental_age() {
                return result_mental_age;
            }
        }
    }
}
