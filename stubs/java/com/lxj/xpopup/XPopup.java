/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    private XPopup() {
    }

    /** Collects popup settings, then hands them to the popup it builds or is given. */
    public static class Builder {

        private final Context mContext;
        private final PopupInfo mInfo = new PopupInfo();
        private BasePopupView mCustom;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            mInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            mInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            mInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder isRequestFocus(boolean requestFocus) {
            mInfo.isRequestFocus = requestFocus;
            return this;
        }

        /** The view that PartShadow and attach-list popups open under. */
        public Builder atView(View atView) {
            mInfo.atView = atView;
            return this;
        }

        public Builder popupType(PopupType type) {
            mInfo.popupType = type;
            return this;
        }

        /** Popups here are never animated. */
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        /** The app only passes null (no animator); popups here are never animated. */
        public Builder customAnimator(Object animator) {
            return this;
        }

        /** Takes the app's own popup; show() then shows it. */
        public Builder asCustom(BasePopupView popupView) {
            popupView.setPopupInfo(mInfo);
            mCustom = popupView;
            return this;
        }

        /** Shows the popup given to asCustom. */
        public BasePopupView show() {
            return mCustom.show();
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asConfirm(title, content, listener, null);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener,
                                          OnCancelListener cancelListener) {
            ConfirmPopupView popup = new ConfirmPopupView(mContext, title, content, listener, cancelListener);
            popup.setPopupInfo(mInfo);
            return popup;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(mContext, data, iconIds, listener);
            popup.setPopupInfo(mInfo);
            return popup;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            mInfo.popupType = PopupType.ImageViewer;
            ImageViewerPopupView popup = new ImageViewerPopupView(mContext).setImageUrl(url)
                    .setXPopupImageLoader(imageLoader);
            popup.setPopupInfo(mInfo);
            return popup;
        }
    }
}
