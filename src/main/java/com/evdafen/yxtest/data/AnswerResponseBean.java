package com.evdafen.yxtest.data;

/**
 * Reply to submitting a v2 test (uploadAnswerForYxTest, act 1): need_pay 0 means the report is
 * free to view, 1 means it must be paid for, and mask_img is the blurred preview shown meanwhile.
 */
public class AnswerResponseBean {

    private int need_pay;
    private String mask_img;

    public int getNeed_pay() {
        return need_pay;
    }

    public String getMask_img() {
        return mask_img;
    }
}
