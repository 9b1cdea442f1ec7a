package com.evdafen.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evdafen.widget.RoundImageView;

/** The live module's name for RoundImageView (the agency logo of the live room). */
public class LRoundImageView extends RoundImageView {

    public LRoundImageView(Context context) {
        super(context);
    }

    public LRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
