/*
 * Snaps a CardSliderLayoutManager row by scrolling the chosen card's left edge onto the active
 * slot, picking that card by nearness after a slow drag or by fling direction after a fling.
 */
package com.evdafen.widget.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a CardSliderLayoutManager row always stop with a card in the active slot; a fling moves
 * on by one card in its direction.
 */
public class CardSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        // A positive distance means the card sits right of the slot, so scrolling by it moves the
        // card left into place.
        return new int[]{lm.getDecoratedLeft(targetView) - lm.getActiveCardLeft(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        // The nearest card is the rounded scroll position, so at 1.4 card 1 snaps back and at 1.6
        // card 2 snaps in.
        int position = lm.getActiveCardPosition();
        return position == RecyclerView.NO_POSITION ? null : lm.findViewByPosition(position);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        CardSliderLayoutManager lm = (CardSliderLayoutManager) layoutManager;
        if (lm.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        float position = lm.getScrollPosition();
        // At position 1.3, a rightward fling (velocityX > 0) gives floor + 1 = 2 and any other
        // gives ceil - 1 = 1; at exactly 1.0 they give 2 and 0. The result is clamped to the
        // existing cards.
        int target = velocityX > 0 ? (int) Math.floor(position) + 1 : (int) Math.ceil(position) - 1;
        return Math.max(0, Math.min(target, lm.getItemCount() - 1));
    }
}
