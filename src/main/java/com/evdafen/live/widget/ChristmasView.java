/*
 * Animates each like as a small coloured heart. addChristmas adds an ImageView holding a
 * HeartDrawable in a random palette colour, then drives its translation, scale and alpha from one
 * ValueAnimator over 2.5 s. Each heart has its own animator and captured values, so any number can
 * be in flight at once.
 */
package com.evdafen.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * The like area of the live room: each addChristmas sends a heart up from the bottom centre along
 * a random sway, fading out; the heart view is removed when it has risen.
 */
public class ChristmasView extends FrameLayout {
    private static final int[] COLORS = {
            Color.parseColor("#FF4B31"), Color.parseColor("#FF9800"), Color.parseColor("#FFCB57"),
            Color.parseColor("#4CAF50"), Color.parseColor("#3486FF"), Color.parseColor("#E040FB")};
    private static final long DURATION_MS = 2500;

    private final Random mRandom = new Random();

    public ChristmasView(Context context) {
        super(context);
    }

    public ChristmasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChristmasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addChristmas(Context context) {
        // This is 28 dp in pixels, so at density 3 the heart is 84 px square.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        ImageView heart = new ImageView(context);
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        addView(heart, new LayoutParams(size, size));

        // Positions come from the view's laid-out size, so the view must be measured before a
        // heart is added. For example, 300 x 600 px with an 84 px heart starts at x 108, y 516.
        float startX = (getWidth() - size) / 2f;
        float startY = getHeight() - size;
        // The sideways swing reaches at most a third of the view width. In the update, the * t
        // factor grows it from nothing at the start to full at the top.
        float sway = getWidth() / 3f;
        // A random phase starts each heart's sine wave at a different point, so consecutive hearts
        // take different paths.
        float phase = mRandom.nextFloat() * (float) Math.PI * 2;
        heart.setTranslationX(startX);
        heart.setTranslationY(startY);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            // Rises linearly from startY to 0, the top of the view.
            heart.setTranslationY(startY * (1 - t));
            heart.setTranslationX(startX + sway * (float) Math.sin(phase + t * Math.PI * 2) * t);
            // Grows from 0.4 to full size by t = 0.2 (0.4 + 0.2 * 3 = 1) and then stays there,
            // while alpha falls linearly to 0.
            float scale = Math.min(1f, 0.4f + t * 3);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            heart.setAlpha(1 - t);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished heart stops the layout from collecting invisible children.
                removeView(heart);
            }
        });
        animator.start();
    }

    /** A filled heart in one colour, fitted to the bounds. */
    private static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HeartDrawable(int color) {
            mPaint.setColor(color);
        }

        @Override
        protected void onBoundsChange(Rect b) {
            float w = b.width();
            float h = b.height();
            mPath.reset();
            // Starts at the bottom tip, 90% down, and draws two cubic lobes that meet at the dip
            // 25% down. Their control points lie 10% outside the bounds at the sides and top,
            // which rounds the lobes.
            mPath.moveTo(b.left + w / 2, b.top + h * 0.9f);
            mPath.cubicTo(b.left - w * 0.1f, b.top + h * 0.45f, b.left + w * 0.2f, b.top - h * 0.1f,
                    b.left + w / 2, b.top + h * 0.25f);
            mPath.cubicTo(b.left + w * 0.8f, b.top - h * 0.1f, b.left + w * 1.1f, b.top + h * 0.45f,
                    b.left + w / 2, b.top + h * 0.9f);
            mPath.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Always translucent, because the heart leaves the corners of its bounds unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
