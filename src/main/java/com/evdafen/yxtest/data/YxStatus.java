package com.evdafen.yxtest.data;

/**
 * Report state from checkYxTestResult; the callers stop polling at 3 (ready) or 4 (failed).
 */
public class YxStatus {

    private int status;

    public int getStatus() {
        return status;
    }
}
