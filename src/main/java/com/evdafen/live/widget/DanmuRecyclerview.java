/*
 * Enables the vertical fading edge at 40 dp and returns zero bottom strength, so only the top edge
 * fades. The shorter constructors pass null attributes and default style 0 down to the
 * three-argument one.
 */
package com.evdafen.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The danmaku list over the video: older messages fade out at its top edge. */
public class DanmuRecyclerview extends RecyclerView {

    public DanmuRecyclerview(Context context) {
        this(context, null);
    }

    public DanmuRecyclerview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
        // Converts 40 dp to pixels by screen density, e.g. 120 px at density 3.
        setFadingEdgeLength((int) (40 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
