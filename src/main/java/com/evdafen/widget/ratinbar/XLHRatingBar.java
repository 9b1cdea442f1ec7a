/*
 * Draws a row of stars and sets a whole-star rating from touch. onMeasure sizes the row from the
 * star count, the dp-scaled star size, the gaps and the padding; onDraw paints each star grey,
 * then paints it gold clipped to the part the rating covers. Touch maps x to a star slot and goes
 * through setRating, the only place mRating is assigned, where it is clamped before the listener
 * is told.
 */
package com.evdafen.widget.ratinbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars: a rating shows that many filled stars (a half star for .5). While enabled, a
 * touch sets the rating to the touched star (1..numStars) and tells the listener.
 */
public class XLHRatingBar extends View {

    public interface OnRatingChangeListener {
        void onChange(float rating, int numStars);
    }

    private final Paint mFullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * Pixel sizes from 18 dp and 6 dp, truncated; at density 2 a star is 36 px and the gap 12 px,
     * so each star slot is 48 px wide.
     */
    private final int mStarSize;
    private final int mGap;
    private int mNumStars = 5;
    private float mRating;
    private OnRatingChangeListener mListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (18 * density);
        mGap = (int) (6 * density);
        mFullPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint.setColor(Color.parseColor("#E1E1E6"));
        // Must follow the mStarSize assignment, as the path is built from it once here and not
        // rebuilt.
        buildStar();
    }

    public void setNumStars(int numStars) {
        mNumStars = numStars;
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        // Clamps against the star count at call time: with 5 stars, 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(rating, mNumStars));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /**
     * A five-pointed star in a mStarSize square at the origin.
     */
    private void buildStar() {
        float r = mStarSize / 2f;
        float inner = r * 0.4f;
        // Ten points 36 degrees apart starting at the top, alternating the outer radius and 0.4 of
        // it.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gaps sit only between stars: 5 stars of 36 px with 12 px gaps give 228 px plus padding;
        // max keeps zero stars from giving a negative gap count.
        int width = mNumStars * mStarSize + Math.max(0, mNumStars - 1) * mGap + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mNumStars; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mGap), getPaddingTop());
            canvas.drawPath(mStar, mEmptyPaint);
            // Share of star i covered: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 (its
            // left half gold) and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStar, mFullPaint);
            }
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each slot counts a star with the gap to its right: at 48 px per slot, x = 100 gives
            // 2 + 1, so star 3.
            int star = (int) (x / (mStarSize + mGap)) + 1;
            float rating = Math.max(1, Math.min(star, mNumStars));
            // Moves within the same star leave the rating equal, so the listener fires only on a
            // real change.
            if (rating != mRating) {
                setRating(rating);
                if (mListener != null) {
                    mListener.onChange(mRating, mNumStars);
                }
            }
        }
        // Consuming the down event keeps the move and up events coming to this view.
        return true;
    }
}
