/*
 * Bottom popup, built on XPopup, for picking a share target. Each of six buttons passes a fixed
 * index from 0 to 5 to the OnShareCallback and then closes the popup. Cancel only closes it. A
 * null callback is allowed, and then taps just dismiss.
 */
package com.evdafen.account.umeng;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.account.R;

public class SharePickPop extends BottomPopupView {

    private OnShareCallback callback;

    public SharePickPop(Context context, OnShareCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_pan_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView wxhyTv = findViewById(R.id.wechat_friend);
        wxhyTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(0);
            }
            // dismiss runs after the callback returns, and still runs when no callback was given.
            dismiss();
        });

        TextView pyqTv = findViewById(R.id.pyq);
        pyqTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(1);
            }
            dismiss();
        });

        TextView weiboTv = findViewById(R.id.singweibo);
        weiboTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(2);
            }
            dismiss();
        });

        TextView qqhyTv = findViewById(R.id.qqfriend);
        qqhyTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(3);
            }
            dismiss();
        });


        TextView qzoneTv = findViewById(R.id.qzone);
        qzoneTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(4);
            }
            dismiss();
        });

        TextView linkTv = findViewById(R.id.link);
        linkTv.setOnClickListener(e -> {
            if(callback != null){
                callback.onCallback(5);
            }
            dismiss();
        });

        final TextView cancelTv = findViewById(R.id.cancel);
        cancelTv.setOnClickListener(e -> {
            dismiss();
        });

    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65 percent of the window height. For example, a 2000-pixel window
        // gives 1300, and the int cast drops any fraction.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }


    /**
     * p is the index set in onCreate by view id: 0 wechat_friend, 1 pyq, 2 singweibo, 3 qqfriend,
     * 4 qzone, 5 link.
     */
    public interface OnShareCallback{
        void onCallback(int p);
    }
}
