package com.evdafen.widget.cards;

import android.view.View;

/**
 * Styles each card of a CardSliderLayoutManager by its place: position 0 is the active card,
 * 1 the next one, negative values cards leaving to the left. The active card is full size; the
 * next ones are a little smaller; leaving cards shrink and fade out.
 */
public class DefaultViewUpdater {

    private CardSliderLayoutManager mLayoutManager;

    void attach(CardSliderLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    protected CardSliderLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void updateView(View view, float position) {
        float scale;
        float alpha = 1f;
        if (position < 0) {
            scale = Math.max(0.8f, 1f + position * 0.2f);
            alpha = Math.max(0f, 1f + position);
        } else {
            scale = 1f - Math.min(position, 1f) * 0.1f;
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }
}
