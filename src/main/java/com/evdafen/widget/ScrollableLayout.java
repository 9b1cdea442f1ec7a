package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * A vertical layout whose children above the last one form a header that scrolls away before the
 * last child (sized to the visible height) scrolls its own content, which is the view named through
 * getHelper().setCurrentScrollableContainer(...). Scrolling back down, the inner view returns to
 * its top first, then the header comes back. Horizontal drags go to the children untouched.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        /**
         * currentY runs from 0 (header fully shown) to maxY (header gone).
         */
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mOnScrollListener;

    /**
     * Height of the header, i.e. how far this layout itself can scroll.
     */
    private int mMaxY;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDecided;
    private boolean mVertical;
    /**
     * True while the current drag moves the header rather than the children.
     */
    private boolean mSelfDragging;
    /**
     * Direction of the running fling: > 0 content up, < 0 content down.
     */
    private int mFlingDirection;
    private int mLastScrollerY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * True when the header is fully shown and the inner view is at its top.
     */
    public boolean isCanPullToRefresh() {
        return getScrollY() == 0 && mHelper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int headerHeight = 0;
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            headerHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        mMaxY = headerHeight;
        // the visible height plus the header, so the last child gets exactly the visible height
        int height = MeasureSpec.getSize(heightMeasureSpec) + headerHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getScrollY() > mMaxY) {
            scrollTo(0, mMaxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mMaxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t, mMaxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mDecided = false;
                mVertical = false;
                mSelfDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDecided) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDecided = true;
                        mVertical = dy > dx;
                        mLastY = y;
                    }
                    break;
                }
                if (!mVertical) {
                    break;
                }
                int delta = (int) (mLastY - y);
                mLastY -= delta;
                if (shouldScrollSelf(delta)) {
                    if (!mSelfDragging) {
                        mSelfDragging = true;
                        sendToChildren(ev, MotionEvent.ACTION_CANCEL);
                    }
                    scrollBy(0, delta);
                    return true;
                } else if (mSelfDragging) {
                    // the header reached its end: the children take the rest of this drag
                    mSelfDragging = false;
                    sendToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mVertical) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = -(int) mVelocityTracker.getYVelocity();
                    // an upward fling of a list is the list's own; a downward one may bring the header back
                    if (Math.abs(velocity) > mMinFlingVelocity && (velocity < 0 || mSelfDragging)) {
                        startFling(velocity);
                    }
                }
                recycleTracker();
                if (mSelfDragging) {
                    mSelfDragging = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                if (mSelfDragging) {
                    mSelfDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean shouldScrollSelf(int delta) {
        if (delta > 0) {
            return getScrollY() < mMaxY;
        } else if (delta < 0) {
            return getScrollY() > 0 && mHelper.isTop();
        }
        return mSelfDragging;
    }

    private void sendToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void startFling(int velocity) {
        mFlingDirection = velocity;
        mLastScrollerY = 0;
        mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int currY = mScroller.getCurrY();
        int delta = currY - mLastScrollerY;
        mLastScrollerY = currY;
        if (mFlingDirection > 0) {
            if (getScrollY() >= mMaxY) {
                // header gone: the inner view goes on with the remaining speed
                mHelper.fling((int) mScroller.getCurrVelocity());
                mScroller.abortAnimation();
                return;
            }
            scrollBy(0, delta);
        } else {
            if (getScrollY() <= 0) {
                mScroller.abortAnimation();
                return;
            }
            // wait until the inner view is back at its top
            if (mHelper.isTop()) {
                scrollBy(0, delta);
            }
        }
        postInvalidateOnAnimation();
    }
}
