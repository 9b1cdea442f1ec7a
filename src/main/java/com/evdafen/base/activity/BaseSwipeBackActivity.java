package com.evdafen.base.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.evdafen.base.SwipeBackLayout;

/**
 * BaseActivity that closes with a swipe from the left edge (SwipeBackLayout around the content).
 */
public class BaseSwipeBackActivity extends BaseActivity {

    protected SwipeBackLayout mSwipeBackLayout;
    /** Placeholder colour of the image viewers opened from these screens. */
    protected int bgColor = Color.rgb(32, 36, 46);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    /** The content is set by now, so it can be wrapped. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }
}
