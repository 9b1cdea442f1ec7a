/*
 * Shows a centered dialog with a title, a message and cancel and confirm buttons, taking all texts
 * from its constructor and reporting the tapped button through OnDialogClickCallback. onCreate
 * fills in the texts and wires the buttons, and each button dismisses the dialog before calling
 * back. onShow and onDismiss keep isShowing in step with the popup.
 */
package com.evdafen.widget.datepick;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.evdafen.widget.R;

public class DialogPop extends CenterPopupView {
    private String title, content, cancel, confirm;
    private boolean isOnlyConfirm;
    private OnDialogClickCallback mCallback;
    private boolean isShowing = false;

    public DialogPop(Context context, String title, String content, String cancel, String confirm, OnDialogClickCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        mCallback = callback;
    }

    /**
     * Works like the other constructor but can hide the cancel button. The six-argument form
     * leaves isOnlyConfirm false, so both buttons show.
     */
    public DialogPop(Context context, String title, String content, String cancel, String confirm, boolean isOnlyConfirm, OnDialogClickCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        mCallback = callback;
        this.isOnlyConfirm = isOnlyConfirm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.app_dialog_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTv = findViewById(R.id.dialog_title);
        TextView contenTv = findViewById(R.id.dialog_content);
        TextView cancelTv = findViewById(R.id.dialog_cancel);
        TextView confirmTv = findViewById(R.id.dialog_confirm);
        // Null or empty strings leave whatever text the layout gives each view.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title + "");
        }
        if (!TextUtils.isEmpty(content)) {
            contenTv.setText(content + "");
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel + "");
        }
        cancelTv.setOnClickListener(e -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onCancel();
            }
        });
        if (!TextUtils.isEmpty(confirm)) {
            confirmTv.setText(confirm + "");
        }
        confirmTv.setOnClickListener(e -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onConfirm();
            }
        });
        // Only the cancel view is hidden, and its click listener stays attached.
        if (isOnlyConfirm) {
            cancelTv.setVisibility(GONE);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        isShowing = false;
    }

    @Override
    protected void onShow() {
        super.onShow();
        isShowing = true;
    }

    /**
     * A null callback is allowed, and the buttons then only dismiss.
     */
    public interface OnDialogClickCallback {
        void onConfirm();

        void onCancel();
    }

}
