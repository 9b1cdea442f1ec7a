package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evdafen.yxtest.widget.VerticalPageTransformer;

/**
 * The NoScrollViewPager whose pages slide in from below instead of from the side.
 */
public class NoScrollViewVerticlPager extends NoScrollViewPager {

    public NoScrollViewVerticlPager(Context context) {
        this(context, null);
    }

    public NoScrollViewVerticlPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
