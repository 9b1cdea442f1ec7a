/* Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, served), which cannot run here: payV2
   fetches its settings from Alipay's servers and then waits, blocking, for the Alipay app or its H5 cashier (an
   activity showing Alipay's pages), neither of which exists on this machine. The member this app calls, written
   from its caller (yxzs/pay/PayHelper): no cashier opens, so nothing is paid and the answer is the one the SDK gives
   when the user leaves the cashier, resultStatus 6001. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The order string is not paid: the result carries resultStatus "6001" (left without paying). */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
