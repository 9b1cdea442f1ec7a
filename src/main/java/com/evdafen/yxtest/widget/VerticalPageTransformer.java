/*
 * Makes ViewPager pages appear to slide vertically: pages beyond one position are hidden, and
 * visible pages cancel the horizontal offset and move by height times position, e.g. 400 pixels
 * for position 0.5 on an 800-pixel page.
 */
package com.evdafen.yxtest.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1){
            view.setAlpha(0);
        }else if (position <= 1){
            view.setAlpha(1);
            // cancel the horizontal slide and move the page vertically instead
            view.setTranslationX(view.getWidth() * - position);
            float yPosition = view.getHeight() * position;
            view.setTranslationY(yPosition);
        }else {
            view.setAlpha(0);
        }

    }
}
