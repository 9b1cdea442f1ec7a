/*
 * Starts payments through the Alipay and WeChat SDKs from one shared helper. aliPay runs the
 * blocking payV2 call on a new thread, delivers the result map on the main thread and routes it to
 * one AliPayCallback method by its resultStatus code. wechatPay fills a WeChat PayReq from its
 * arguments and sends it; this method returns no payment outcome.
 */
package com.evdafen.yxzs.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdafen.yxzs.pay.alipay.AliPayCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayHelper {
    private static final String SUCCESS_CODE = "9000";
    private static final String FAILED_CODE = "6001";
    private static PayHelper mInstance;
    /**
     * Creates the shared instance on first use; the class holds no other state, so every caller
     * gets the same object.
     */
    public static PayHelper getInstance(){
        if (mInstance == null){
            mInstance = new PayHelper();
        }
        return mInstance;
    }

    public void aliPay( Activity context, final String payInfo, AliPayCallback callback ) {

        // The SDK call runs on a fresh thread per payment and the observer runs on the main
        // thread, so callbacks may touch UI.
        Observable.create( new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe( ObservableEmitter<Map<String, String>> emitter ) throws Exception {
                // payV2 blocks until the payment flow ends, which is why this runs off the main
                // thread; the second argument asks the SDK to show its loading UI.
                PayTask alipay = new PayTask( context );
                Map<String, String> result = alipay.payV2( payInfo, true );
                // Only onNext is emitted; an exception thrown by the SDK reaches onError instead.
                emitter.onNext( result );
            }
        } )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe( Disposable d ) {

                    }

                    @Override
                    public void onNext( Map<String, String> resultMap ) {
                        // With no callback the result is dropped.
                        if ( callback != null ) {
                            // Example: resultStatus 9000 goes to onPaySuccess, 6001 to
                            // onCancelPay, and anything else, including a missing status, to
                            // onPayFailed.
                            String payStatus = resultMap.get("resultStatus");
                            if ( SUCCESS_CODE.equals( payStatus ) ) {
                                callback.onPaySuccess( resultMap );
                            } else if ( FAILED_CODE.equals( payStatus ) ) {
                                callback.onCancelPay( resultMap );
                            } else {
                                callback.onPayFailed( resultMap );
                            }
                        }
                    }

                    @Override
                    public void onError( Throwable e ) {
                        if ( callback != null ) {
                            // Reports errors thrown during the SDK call, separate from a
                            // non-success resultStatus.
                            callback.onPayError( e );
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                } );
    }

    public void wechatPay( Context context, String appid, String partnerId, String prepayId,
                           String nonceStr, String timeStamp, String packageValue, String sign  ) {
        IWXAPI api = WXAPIFactory.createWXAPI( context, "YOUR_WECHAT_APP_ID" );
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // The request is handed to the WeChat SDK; any payment result arrives outside this method.
        api.sendReq( req );
    }
}
