/* Stand-in for SuperTextView (com.coorchice.library), which no registry serves: the members this app calls, written
   from its callers. */
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that paints a rounded box behind its text: filled with the solid colour and outlined with the stroke.
 * Layouts may set them with app:stv_solid, app:stv_corner, app:stv_stroke_color and app:stv_stroke_width when the
 * app's resources declare those attributes.
 */
public class SuperTextView extends TextView {

    private int mSolid;
    private float mCorner;
    private int mStrokeColor;
    private float mStrokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mSolid = readAttr(context, attrs, "stv_solid", true);
            mCorner = readAttr(context, attrs, "stv_corner", false);
            mStrokeColor = readAttr(context, attrs, "stv_stroke_color", true);
            mStrokeWidth = readAttr(context, attrs, "stv_stroke_width", false);
        }
    }

    /** The colour or dimension (px) set in the layout for an app attribute; 0 when absent or not declared. */
    private static int readAttr(Context context, AttributeSet attrs, String name, boolean color) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return color ? a.getColor(0, 0) : a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    public SuperTextView setSolid(int solid) {
        mSolid = solid;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokeWidth / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        if (mSolid != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mSolid);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        if (mStrokeWidth > 0 && mStrokeColor != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        super.onDraw(canvas);
    }
}
