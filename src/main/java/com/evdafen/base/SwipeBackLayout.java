package com.evdafen.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Swipe-to-close frame for BaseSwipeBackActivity. attachToActivity moves the window's content into
 * this frame; a drag from the left edge slides the content to the right, and releasing it past 30%
 * of the width (or with a fling) slides it out and finishes the activity.
 * The screen below shows through only when the window is translucent
 * (me.imid.swipebacklayout.lib.Utils.convertActivityToTranslucent).
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float FINISH_THRESHOLD = 0.3f;
    private static final int SCRIM_MAX_ALPHA = 0x99;
    private static final long SLIDE_OUT_DURATION = 250;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private int mContentLeft;
    /** 0 when the content is in place, 1 when it has slid out. */
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mDragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    /**
     * Wraps the decor view's child. The window background moves onto the content, so the content
     * stays opaque while it slides.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinishActivity() {
        if (mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mContentView.getLeft(), getWidth());
        animator.setDuration(SLIDE_OUT_DURATION);
        animator.addUpdateListener(animation -> moveContentTo((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        });
        animator.start();
    }

    private void moveContentTo(int left) {
        mContentView.offsetLeftAndRight(left - mContentView.getLeft());
        mContentLeft = left;
        mScrollPercent = (float) left / getWidth();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    /** A layout pass during a slide keeps the content where the drag put it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mContentView != null && mContentLeft != 0) {
            mContentView.offsetLeftAndRight(mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    /** Dark scrim left of the sliding content, fading as it slides out. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mScrollPercent > 0) {
            int alpha = (int) (SCRIM_MAX_ALPHA * (1 - mScrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        return result;
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /** A drag is captured only from the left edge (onEdgeDragStarted). */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            mDragHelper.captureChildView(mContentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child == mContentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = (float) left / getWidth();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean close = xvel > 0 || (xvel == 0 && mScrollPercent > FINISH_THRESHOLD);
            mDragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && getWidth() > 0 && mContentView.getLeft() >= getWidth()) {
                finishActivity();
            }
        }
    }
}
