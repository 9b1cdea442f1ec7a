/*
 * Draws a horizontal loading bar: a full-width background rectangle, then a foreground rectangle
 * whose width is the progress percentage of the measured width. setProgress stores the value and
 * redraws; the height field sets both the stroke width and the view's measured height.
 */
package com.evdafen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WebProgressBarView extends View {

    int height=13;
    Paint mPaint;
    Paint mBgPaint;
    float mCurProgress;
    int mWidth;

    public WebProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WebProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint=new Paint();
        mPaint.setStrokeWidth(height);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.parseColor("#0183FF"));

        mBgPaint=new Paint();
        mBgPaint.setStrokeWidth(height);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBgPaint.setColor(Color.parseColor("#DEEBFD"));
    }

    /**
     * Updates height too, so the next measure uses the new thickness; the fractional part is
     * dropped for the height.
     */
    public void setPaintWidth(float width){
        height=(int)width;
        mPaint.setStrokeWidth(width);
        mBgPaint.setStrokeWidth(width);
    }

    public void setPaintCoclo(int color){
        mPaint.setColor(color);
    }

    public void setBgColor(int color){
        mBgPaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth=MeasureSpec.getSize(widthMeasureSpec);
        // Width follows the parent's spec size whatever its mode; height is always the height
        // field, 13 px by default.
        setMeasuredDimension(mWidth,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress is read as 0–100 and not clamped; for example width 1000 and progress 40 give a
        // 400 px bar.
        float result=mWidth*(mCurProgress/100);
        canvas.drawRect(0,0,mWidth,height, mBgPaint);
        canvas.drawRect(0,0,result,height, mPaint);
    }

    public void setProgress(float progress){
        mCurProgress=progress;
        invalidate();
    }
}
