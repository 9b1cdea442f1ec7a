/*
 * Shows a bottom popup of share targets. Each of five target views passes a fixed integer code to
 * the callback given in the constructor and then dismisses the popup; the cancel view only
 * dismisses. The popup height is capped at a fraction of the window height.
 */
package com.evdafen.common.umeng;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.common.R;

public class SharePickPop extends BottomPopupView {

    /**
     * May be null; each click handler checks it before calling.
     */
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
        // Codes follow the order here: wechat_friend 0, pyq 1, singweibo 2, qqfriend 3, qzone 4.
        TextView wxhyTv = findViewById(R.id.wechat_friend);
        wxhyTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallback(0);
            }
            dismiss();
        });

        TextView pyqTv = findViewById(R.id.pyq);
        pyqTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallback(1);
            }
            dismiss();
        });

        TextView weiboTv = findViewById(R.id.singweibo);
        weiboTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallback(2);
            }
            dismiss();
        });

        TextView qqhyTv = findViewById(R.id.qqfriend);
        qqhyTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallback(3);
            }
            dismiss();
        });

        TextView qzoneTv = findViewById(R.id.qzone);
        qzoneTv.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallback(4);
            }
            dismiss();
        });

        // Cancel never calls the callback.
        TextView cancelTv = findViewById(R.id.cancel);
        cancelTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65 percent of the window height, for example 2000 px gives 1300 px
        // after truncation to int.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.65f);
    }

    /**
     * type is one of the codes 0 to 4 assigned in onCreate.
     */
    public interface OnShareCallback {
        void onCallback(int type);
    }
}
