/*
 * Adjusts each card's elevation as it moves through the slider, after the base updater has applied
 * its own changes. The adjustment runs only below Lollipop, where the elevation steps with the
 * card's position.
 */
package com.evdafen.widget.cards;

import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

public class CardsUpdater extends DefaultViewUpdater {

    @Override
    public void updateView(View view, float position) {
        super.updateView(view, position);
        CardView cardView = (CardView) view;

        View greenView = cardView.getChildAt(1);
        View yellowView = cardView.getChildAt(0);

        if (position < 0) {
            ViewCompat.getAlpha(view);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardSliderLayoutManager lm = getLayoutManager();
            // This is the card's decorated left edge divided by the active card's left edge. A
            // card at 50 with the active slot at 100 gives 0.5, so a card with negative position
            // gets elevation 6.
            float ratio = (float) lm.getDecoratedLeft(view) / lm.getActiveCardLeft();

            final float defaultElevationFactor = 12; // dp

            float elevation;
            if (position < 0) {
                elevation = defaultElevationFactor * ratio;
            } else if (position < .5f) {
                elevation = defaultElevationFactor;
            } else if (position < 1f) {
                elevation = 16;
            } else {
                elevation = 8;
            }
            // A card whose left edge lies past zero to the left makes the ratio negative, and this
            // clamps its elevation to zero.
            elevation = Math.max(0f, elevation);
            cardView.setCardElevation(elevation);
        }

    }
}
