/*
 * Centered XPopup dialog with a title, a message and two buttons, all labels given at
 * construction. onCreate binds the text, and each button dismisses the popup first and then calls
 * the matching callback method. The cancel button can be hidden to leave a confirm-only dialog. A
 * null or empty label keeps whatever text the layout defines.
 */
package com.evdafen.common.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.evdafen.common.R;

public class DialogLoginPop extends CenterPopupView {

    private String title;
    private String content;
    private String cancel;
    private String confirm;
    /**
     * Set to true in onShow and back to false in onDismiss.
     */
    private boolean isShowing = false;
    /**
     * May be null; both click handlers check before calling it.
     */
    private OnDialogClickCallback mCallback;
    private boolean isOnlyConfirm;//是否仅点击确认

    /**
     * Leaves isOnlyConfirm false, so both buttons show.
     */
    public DialogLoginPop(Context context, String title, String content, String cancel, String confirm, OnDialogClickCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        this.mCallback = callback;
    }

    public DialogLoginPop(Context context, String title, String content, String cancel, String confirm,boolean isOnlyConfirm, OnDialogClickCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
        this.mCallback = callback;
        this.isOnlyConfirm = isOnlyConfirm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.app_dialog_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView dialog_title = findViewById(R.id.dialog_title);
        TextView dialog_content = findViewById(R.id.dialog_content);
        TextView dialog_cancel = findViewById(R.id.dialog_cancel);
        TextView dialog_confirm = findViewById(R.id.dialog_confirm);

        if (!TextUtils.isEmpty(title)) {
            dialog_title.setText("" + title);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog_content.setText("" + content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            dialog_cancel.setText("" + cancel);
        }

        // Dismiss runs before the callback, so whatever the callback opens appears after this
        // dialog has begun closing.
        dialog_cancel.setOnClickListener(view -> {
                dismiss();
                if(mCallback != null) mCallback.onCancel();
        });

        if (!TextUtils.isEmpty(confirm)) {
            dialog_confirm.setText("" + confirm);
        }
        dialog_confirm.setOnClickListener(view -> {
                dismiss();
                if(mCallback != null) mCallback.onConfirm();
        });

        // GONE removes the cancel button from layout entirely; its listener is still attached but
        // cannot be reached.
        if(isOnlyConfirm){
            dialog_cancel.setVisibility(View.GONE);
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

    public interface OnDialogClickCallback {
        void onCancel();
        void onConfirm();
    }

}
