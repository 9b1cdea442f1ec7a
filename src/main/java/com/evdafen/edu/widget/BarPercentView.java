/*
 * Draws a rounded bar whose filled length is a share of the view's width. setPercentage clamps the
 * value and invalidates the view, and onDraw paints the full track and then the filled part over
 * it. Both shapes reuse one RectF and two paints built once.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a percentage (0–100) of its width over a light track, with
 * rounded ends: one score of a D01 report.
 */
public class BarPercentView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercentage;

    public BarPercentView(Context context) {
        this(context, null);
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#EEEEF3"));
        mBarPaint.setColor(Color.parseColor("#FFD801"));
    }

    public void setPercentage(float percentage) {
        // Clamps to 0 to 100, so 130 becomes 100 and -5 becomes 0. A NaN passes both calls
        // unchanged, and onDraw then draws no fill, since NaN > 0 is false.
        mPercentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mPercentage > 0) {
            // Only right changes; the rest of mRect is still the track's. For example, a width of
            // 200 at 40 percent gives right = 80.
            mRect.right = getWidth() * mPercentage / 100f;
            canvas.drawRoundRect(mRect, radius, radius, mBarPaint);
        }
    }
}
