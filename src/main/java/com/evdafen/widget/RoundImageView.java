package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The app's rounded image (banners, covers, user icons): RoundedImageView, so layouts may set its
 * riv_corner_radius / riv_oval attributes; without a radius the corners round by 4dp.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getCornerRadius() == 0) {
            setCornerRadius(4 * getResources().getDisplayMetrics().density);
        }
    }
}
