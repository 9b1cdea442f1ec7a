package com.evdafen.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Knows which inner view of a ScrollableLayout scrolls once the header is gone: a list, a scroll
 * view, or whatever a page (a ScrollableContainer, e.g. a tab fragment) currently hands out.
 */
public class ScrollableHelper {

    /**
     * A page whose scrolling view can change (tabs), asked each time.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentContainer = container;
    }

    public void setCurrentScrollableContainer(View scrollableView) {
        mCurrentContainer = () -> scrollableView;
    }

    private View getScrollableView() {
        return mCurrentContainer == null ? null : mCurrentContainer.getScrollableView();
    }

    /**
     * True when the inner view shows its first line (or there is none), so the header may come back.
     */
    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Lets the inner view go on with a fling the layout started (velocity > 0 scrolls content up).
     */
    void fling(int velocityY) {
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        }
    }
}
