package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RoundImageView cut to a circle (the user's avatar).
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
