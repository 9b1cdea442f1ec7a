/*
 * Draws a picker wheel whose state is the current row plus a pixel offset past it; onDraw places
 * the rows from both. Drags feed turnBy directly, which folds the offset into row steps and tells
 * the changing listeners. A release starts an OverScroller fling whose frames computeScroll also
 * feeds into turnBy. Once the fling ends, computeScroll starts a short scroll of minus the offset
 * so the wheel rests exactly on a row.
 */
package com.evdafen.widget.datepick.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.evdafen.widget.datepick.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: visibleItems rows of the adapter's texts with the current one in the
 * middle between two lines. Dragging or flinging turns it, it always settles on a row, and each
 * change of the current row is told to the changing listeners. A cyclic wheel wraps around.
 */
public class WheelView extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    /**
     * Row height is fixed at 2.4 times the 16sp text size, in pixels.
     */
    private final int mItemHeight;
    private final int mSelectedColor = Color.parseColor("#262626");
    private final int mNormalColor = Color.parseColor("#A0A2AF");
    /**
     * While null the wheel has zero rows, so setCurrentItem and turnBy return without doing
     * anything.
     */
    private NumericWheelAdapter mAdapter;
    private VelocityTracker mVelocityTracker;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private boolean mCyclic;
    /**
     * How far (px) the wheel is turned past the current row; settles back to 0.
     */
    private int mOffset;
    private float mLastY;
    /**
     * The scroller's previous Y, so each frame passes only the change; both the fling and the
     * settle scroll start from 0, so it is reset before each.
     */
    private int mLastScrollerY;
    private boolean mDragging;
    /**
     * Set while the snap-back scroll runs, so computeScroll does not start another one each frame.
     */
    private boolean mSettling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E1E1E6"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mItemHeight = (int) (textSize * 2.4f);
        mScroller = new OverScroller(context);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        mAdapter = adapter;
        mOffset = 0;
        // Keeps the current row inside a shorter adapter; with an empty one setCurrentItem returns
        // without any change.
        if (mCurrentItem >= itemsCount()) {
            setCurrentItem(itemsCount() - 1);
        }
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A cyclic wheel wraps, e.g. with 12 rows index -1 becomes 11 and 12 becomes 0; a
        // non-cyclic one is clamped to 0..count-1.
        index = mCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mVisibleItems * mItemHeight + getPaddingTop() + getPaddingBottom();
        // The width is twice that of the sample text "0000 年", whatever the adapter's texts are.
        int width = (int) mTextPaint.measureText("0000 年") * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent span is centred on the row's y.
        float textShift = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side is drawn so rows sliding in through the offset appear; with 5
        // visible rows reach is 3 and k runs from -3 to 3.
        int reach = mVisibleItems / 2 + 1;
        for (int k = -reach; k <= reach; k++) {
            int index = mCurrentItem + k;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY) / (reach * mItemHeight);
            mTextPaint.setColor(k == 0 && Math.abs(mOffset) < half ? mSelectedColor : mNormalColor);
            // Alpha falls with distance from the middle down to 20%; with no offset, the rows at k
            // = ±3 of a 5-row wheel have distance 1 and get alpha 51.
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            canvas.drawText(mAdapter.getItemText(index), getWidth() / 2f, y + textShift, mTextPaint);
        }
    }

    /**
     * Turns the wheel by dy px (> 0 moves to later rows), stepping the current row each half row.
     */
    private void turnBy(int dy) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        mOffset += dy;
        // With 100 px rows, an offset of 40 plus dy 80 gives 120, which is over 50, so the offset
        // becomes 20 and the current row moves one later.
        while (mOffset > mItemHeight / 2 && (mCyclic || mCurrentItem < count - 1)) {
            mOffset -= mItemHeight;
            setCurrentItem(mCurrentItem + 1);
        }
        while (mOffset < -mItemHeight / 2 && (mCyclic || mCurrentItem > 0)) {
            mOffset += mItemHeight;
            setCurrentItem(mCurrentItem - 1);
        }
        if (!mCyclic) {
            // no turning past the first or the last row
            if ((mCurrentItem == 0 && mOffset < 0) || (mCurrentItem == count - 1 && mOffset > 0)) {
                mOffset = 0;
            }
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mDragging = true;
                mLastY = event.getY();
                // Stops the parent from taking over vertical drags that start on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (mLastY - event.getY());
                // Subtracting the truncated dy rather than storing the new Y carries the lost
                // fraction into the next move.
                mLastY -= dy;
                turnBy(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mVelocityTracker.computeCurrentVelocity(1000);
                // Negated so an upward finger swipe gives a positive speed, which turnBy turns to
                // later rows.
                int velocity = -(int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mLastScrollerY = 0;
                // Every release starts a fling, however slow, so that computeScroll runs and later
                // settles the offset.
                mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            turnBy(y - mLastScrollerY);
            mLastScrollerY = y;
            postInvalidateOnAnimation();
        } else if (!mDragging && !mSettling && mOffset != 0) {
            // the fling is over: settle on the nearest row
            mSettling = true;
            mLastScrollerY = 0;
            // Scrolls by -mOffset over 200 ms; e.g. an offset of 30 makes the scroller go from 0
            // to -30, and turnBy's deltas bring the offset back to 0.
            mScroller.startScroll(0, 0, 0, -mOffset, 200);
            postInvalidateOnAnimation();
        } else if (mOffset == 0) {
            // Clearing the flag once the offset is 0 lets the next fling settle again.
            mSettling = false;
        }
    }
}
