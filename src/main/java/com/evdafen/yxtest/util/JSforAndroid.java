/*
 * Exposes page actions to the app: each @JavascriptInterface method can be called from WebView
 * JavaScript and forwards to the one OnCallback set, doing nothing while none is set.
 */
package com.evdafen.yxtest.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evdafen.util.LogUtil;

public class JSforAndroid {
    Context mContext;
    OnCallback mOnCallback;
    public JSforAndroid (Context context){
        mContext = context;
    }
    @JavascriptInterface
    public void share (){
        if(mOnCallback != null) {
            mOnCallback.onShare();
        }
    }
    @JavascriptInterface
    public void jumpToProfession(){
        LogUtil.e(JSforAndroid.class,"网页跳转专业版");
        if(mOnCallback != null) {
            mOnCallback.onJumpToProfession();
        }
    }
    /**
     * Replaces any earlier callback; passing null turns both page calls into no-ops.
     */
    public void setOnCallback (OnCallback callback){
        mOnCallback = callback;
    }
    public interface OnCallback{
        void onJumpToProfession();
        void onShare();
    }
}
