/*
 * Shows a centered XPopup tip whose content comes entirely from its layout resource; its only
 * behavior is closing when the close button is tapped, with height limited to 80 percent of the
 * window.
 */
package com.evdafen.yxtest.widget;

import android.app.Activity;
import android.widget.ImageButton;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.yxtest.R;

public class DialogYxTestTipPop extends CenterPopupView {
    Activity mContext;


    public DialogYxTestTipPop(Activity context) {
        super(context);
        mContext = context;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.yx_test_forbaby_tip;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        ImageButton closeIb = (ImageButton) findViewById(R.id.close_yxtest);
        closeIb.setOnClickListener(e->{
            dismiss();
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getMaxHeight() {
        // For a 1000-pixel window the cap is 800 pixels.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.8f);
    }

    public interface OnDialogClickCallback{
        void onCancel();
        void onConfirm();
    }
}
