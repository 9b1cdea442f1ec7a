package com.evdafen.widget.cards;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays cards out in a horizontal row: each card is 84% of the list's width, the active card's
 * left edge sits at getActiveCardLeft() and the next card peeks in on the right. Scrolling moves
 * the row; CardsUpdater styles every card by its distance to the active slot. Set it on the
 * RecyclerView in the layout (app:layoutManager) or in code.
 */
public class CardSliderLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final float CARD_WIDTH_RATIO = 0.84f;

    private final int mGap;
    private final DefaultViewUpdater mViewUpdater = new CardsUpdater();
    private final Rect mInsets = new Rect();
    /**
     * Pixels scrolled since card 0 was active.
     */
    private int mScrollX;

    public CardSliderLayoutManager(Context context) {
        mGap = (int) (12 * context.getResources().getDisplayMetrics().density);
        mViewUpdater.attach(this);
    }

    /**
     * Used when the layout names this class as the RecyclerView's layoutManager.
     */
    public CardSliderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    public int getActiveCardLeft() {
        return getPaddingLeft() + mGap;
    }

    /**
     * The card nearest to the active slot, or RecyclerView.NO_POSITION when there are none.
     */
    public int getActiveCardPosition() {
        if (getItemCount() == 0 || getWidth() == 0) {
            return RecyclerView.NO_POSITION;
        }
        return Math.max(0, Math.min(Math.round(getScrollPosition()), getItemCount() - 1));
    }

    /**
     * How many card widths the row has scrolled, e.g. 1.5 halfway between cards 1 and 2.
     */
    float getScrollPosition() {
        return (float) mScrollX / step();
    }

    private int cardWidth() {
        return (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * CARD_WIDTH_RATIO);
    }

    private int step() {
        return Math.max(1, cardWidth() + mGap);
    }

    private int maxScroll() {
        return Math.max(0, (getItemCount() - 1) * step());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollX = 0;
            return;
        }
        mScrollX = Math.max(0, Math.min(mScrollX, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mScrollX + dx, maxScroll()));
        int consumed = target - mScrollX;
        mScrollX = target;
        fill(recycler);
        return consumed;
    }

    /**
     * Lays out the cards that show at the current scroll and recycles the others.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = cardWidth();
        int step = step();
        int activeLeft = getActiveCardLeft();
        int first = Math.max(0, (mScrollX - activeLeft - width) / step);
        for (int i = first; i < getItemCount(); i++) {
            int left = activeLeft + i * step - mScrollX;
            if (left >= getWidth()) {
                break;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, mInsets);
            int horizontal = mInsets.left + mInsets.right + lp.leftMargin + lp.rightMargin;
            int vertical = mInsets.top + mInsets.bottom + lp.topMargin + lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + vertical, lp.height, false));
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, left, top, left + width, top + view.getMeasuredHeight() + vertical);
            mViewUpdater.updateView(view, (float) (left - activeLeft) / step);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        mScrollX = position * step();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return getActiveCardLeft() - getDecoratedLeft(view);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * step() - mScrollX), 0);
    }
}
