/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the members this app calls, written from its
   callers. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.enums.PopupType;

/**
 * A popup: a full-window frame (the shade) added over the activity's content (android.R.id.content) by show() and
 * removed by dismiss(). The layout of getImplLayoutId() is inflated, on the first show, into a content frame inside
 * it, which getMaxWidth()/getMaxHeight() limit when above 0. onCreate() runs once, after that inflation; onShow()
 * on every show; onDismiss() after every dismiss. A tap on the shade dismisses when dismissOnTouchOutside is set,
 * and back dismisses when dismissOnBackPressed is set (otherwise back is swallowed while the popup shows).
 */
public abstract class BasePopupView extends FrameLayout {

    protected PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout mContent;
    private boolean mCreated;
    private boolean mShowing;
    private OnBackPressedCallback mBackCallback;

    public BasePopupView(Context context) {
        super(context);
        mContent = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                        limit(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        // Taps on the content must not reach the shade.
        mContent.setClickable(true);
        addView(mContent);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(measureSpec), max);
        return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    /** Called by XPopup.Builder with its settings. */
    public void setPopupInfo(PopupInfo info) {
        popupInfo = info;
    }

    /** The layout inflated into the popup; 0 when the popup builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The content's maximum width in px; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** The content's maximum height in px; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The frame the layout is inflated into, for popups that build their views in code. */
    protected FrameLayout getPopupContentView() {
        return mContent;
    }

    /**
     * Places the popup in the activity's content view and its content in the popup. By default the popup covers
     * the whole content view and the content, wrapped, sits in the middle.
     */
    protected void placePopup(ViewGroup window, FrameLayout.LayoutParams popupParams,
                              FrameLayout.LayoutParams contentParams) {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return mShowing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (mShowing || activity == null) {
            return this;
        }
        ViewGroup window = activity.findViewById(android.R.id.content);
        if (!mCreated && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContent, true);
        }
        boolean imageViewer = popupInfo.popupType == PopupType.ImageViewer;
        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams contentParams = imageViewer
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        placePopup(window, popupParams, contentParams);
        mContent.setLayoutParams(contentParams);
        setBackgroundColor(imageViewer ? 0xFF000000 : popupInfo.hasShadowBg ? 0x80000000 : 0);
        window.addView(this, popupParams);
        mShowing = true;
        if (activity instanceof ComponentActivity) {
            mBackCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    backPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        if (popupInfo.isRequestFocus) {
            requestFocus();
        }
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mBackCallback != null) {
            mBackCallback.remove();
            mBackCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    private void backPressed() {
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
