/*
 * Reports how an Alipay payment ended: success, failure, or cancellation with a result map, or a
 * thrown error.
 */
package com.evdafen.yxzs.pay.alipay;

import java.util.Map;

public interface AliPayCallback {

    void onPaySuccess(Map<String, String> result);

    void onPayFailed(Map<String, String> result);

    void onPayError(Throwable e);

    void onCancelPay(Map<String, String> result);

}
