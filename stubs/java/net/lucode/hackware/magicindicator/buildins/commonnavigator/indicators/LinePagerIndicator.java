/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the members this app
   calls, written from its callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line along the bottom of the selected title: as wide as the title (MODE_MATCH_EDGE) or as its text
 * (MODE_WRAP_CONTENT), less xOffset at each end. During a swipe it slides and blends its colour (colors are used
 * per page, repeating) towards the next title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mXOffset;
    private float mRoundRadius;
    private final float mLineHeight;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    /**
     * Any value is kept here, and any value other than MODE_WRAP_CONTENT draws as MODE_MATCH_EDGE.
     * The library throws IllegalArgumentException for a mode it does not support.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A position outside the titles is ignored here, while the library still places the line
        // from imitated position data.
        if (position < 0 || position >= mPositions.size()) {
            return;
        }
        if (!mColors.isEmpty()) {
            int current = mColors.get(position % mColors.size());
            int next = mColors.get((position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, current, next));
        }
        PositionData current = mPositions.get(position);
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        invalidate();
    }

    private float left(PositionData data) {
        return (mMode == MODE_WRAP_CONTENT ? data.contentLeft : data.left) + mXOffset;
    }

    private float right(PositionData data) {
        return (mMode == MODE_WRAP_CONTENT ? data.contentRight : data.right) - mXOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
