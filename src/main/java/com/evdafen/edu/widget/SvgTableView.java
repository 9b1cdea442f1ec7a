/*
 * Draws a fixed-height 4×4 grid of personality-type labels and marks one position in it with a red
 * dot. The cell sizes are derived from the measured width and a 200dp height. The dot is placed in
 * a 3×4 sub-grid inside one cell, and dashed lines mark the sub-grid boundaries of that same cell.
 * Callers move the dot with setCor, which stores the four coordinates and triggers a redraw.
 * onDraw draws in a set order: the grid, the dashes, the dot, and then the labels after a canvas
 * translate.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evdafen.util.DPUtil;
import com.evdafen.util.ScreenUtil;

/**
 * 四乘四方格
 */

public class SvgTableView extends View {


    /**
     * 上 下 左右 边间距
     */
    int width = ScreenUtil.getScreenWidth(getContext());
    /**
     * Field initializers run after the View super constructor, so getContext() is usable here.
     * width starts as the screen width and is overwritten in onMeasure, while height stays at
     * 200dp for the life of the view.
     */
    int height = DPUtil.dip2px(200, getContext());
    int marginLeft = 50;
    int marginRight = 50;
    int marginTop = 40;
    int marginBottom = 20;

    /**
     * Integer division sets the cell size. For example, width 1080 and height 600 give barWidth
     * 270 and barHeight 150, which makes the sub-cells 90 wide (270/3) and 37 high (150/4).
     */
    int barWidth = (width) / 4;
    int barHeight = (height) / 4;
    int barInnerWidth = (barWidth) / 3;
    int barInnerHeight = (barHeight) / 4;

    private Paint mLinePaint;

    private Paint mTablePaint; // 表格画笔

    private Paint mLabelPaint;

    private Paint mDotPaint;

    /**
     * 第几个区块
     */
    int blockX = 1;
    /**
     * blockX and blockY pick the cell, counted from the left and from the bottom. inner_x picks
     * one of three sub-columns and inner_y one of four sub-rows. No range check is done, so
     * out-of-range values draw outside the cell or off the view.
     */
    int inner_x = 2;
    int blockY = 2;
    int inner_y = 0;


    public SvgTableView(Context context) {
        super(context);
        init();
    }

    public SvgTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SvgTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only stores the coordinates; invalidate() schedules onDraw so the dot and dashes move to the
     * new cell.
     */
    public void setCor(int bx, int ix, int by, int iy) {
        blockX = bx;
        inner_x = ix;
        blockY = by;
        inner_y = iy;
        invalidate();

    }

    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(4f);
        // The dash pattern is 4px drawn then 4px gap, starting at phase 0.
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        mTablePaint = new Paint();
        mTablePaint.setStrokeWidth(2);
        mTablePaint.setAntiAlias(true);
        mTablePaint.setColor(Color.parseColor("#9e9e9e"));

        mLabelPaint = new Paint();
        mLabelPaint.setStrokeWidth(1);
        mLabelPaint.setAntiAlias(true);
        mLabelPaint.setColor(Color.BLACK);
        mLabelPaint.setTextSize(DPUtil.dip2px(14, getContext()));


        mDotPaint = new Paint();
        mDotPaint.setStrokeWidth(1);
        mDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDotPaint.setAntiAlias(true); // 锯齿
        mDotPaint.setColor(Color.RED);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width comes from the measure spec; the fixed height is reported whatever the
        // parent offers. All four derived sizes are recomputed so drawing matches the final width.
        width = MeasureSpec.getSize(widthMeasureSpec);
        barWidth = (width) / 4;
        barHeight = (height) / 4;
        barInnerWidth = (barWidth) / 3;
        barInnerHeight = (barHeight) / 4;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width of a single five-character label is used to centre every label horizontally in
        // its column.
        float textwidth = getTextWidth(mLabelPaint, "开朗活泼型");

        // 先画一个四乘四的表格
        drawTable(canvas);

        Paint.FontMetrics fontMetrics = mLabelPaint.getFontMetrics();
        // The half text height minus the descent gives the offset from the text's vertical centre
        // to its baseline. It is used to push the labels down below each grid line.
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        drawDashLine(canvas);

        // 计算dot的的位置

        float cx = blockX * barWidth + inner_x * barInnerWidth + barInnerWidth / 2;
        // 表格的横向线条由下往上 从0开始
        float cy = height - (blockY * barHeight + inner_y * barInnerHeight + barInnerHeight / 2);
        // Trace with the example sizes and the defaults (1,2,2,0): cx = 270 + 180 + 45 = 495, and
        // cy = 600 − (300 + 0 + 18) = 282. The y value is flipped because rows count upward from
        // the bottom edge.
        int r = 10;
        canvas.drawCircle(cx, cy, r, mDotPaint);

        // The translate runs after the grid, dashes and dot are drawn, so it shifts only the
        // labels.
        int offset = (int) ((barWidth - textwidth) / 2);
        canvas.translate(offset, 2 * distance + DPUtil.dip2px(5, getContext()));
        drawText(canvas);

    }

    private void drawTable(Canvas canvas) {
        /**
         * 横线
         */
        canvas.drawLine(0, mTablePaint.getStrokeWidth() / 2, width, mTablePaint.getStrokeWidth() / 2, mTablePaint);
        // The top and bottom lines are inset by half the stroke width so their full thickness
        // stays inside the view. The middle lines sit at whole multiples of barHeight measured up
        // from the bottom.
        canvas.drawLine(0, height - barHeight * 3, width, height - barHeight * 3, mTablePaint);
        canvas.drawLine(0, height - barHeight * 2, width, height - barHeight * 2, mTablePaint);
        canvas.drawLine(0, height - barHeight, width, height - barHeight, mTablePaint);
        canvas.drawLine(0, height - mTablePaint.getStrokeWidth() / 2, width, height - mTablePaint.getStrokeWidth() / 2, mTablePaint);
        /**
         * 竖线
         */
        canvas.drawLine(mTablePaint.getStrokeWidth() / 2, 0, mTablePaint.getStrokeWidth() / 2, height, mTablePaint);
        canvas.drawLine(barWidth, 0, barWidth, height, mTablePaint);
        canvas.drawLine(barWidth * 2, 0, barWidth * 2, height, mTablePaint);
        canvas.drawLine(barWidth * 3, 0, barWidth * 3, height, mTablePaint);
        // The right edge is at barWidth*4, not at width. Any remainder left by width/4 (for
        // example 1081 → 1080) stays outside the grid.
        canvas.drawLine(barWidth * 4 - mTablePaint.getStrokeWidth() / 2, 0, barWidth * 4 - mTablePaint.getStrokeWidth() / 2, height, mTablePaint);


    }

    private void drawText(Canvas canvas) {
        // 第一行
        canvas.drawText("内向固执型", 0, height - barHeight, mLabelPaint);
        // Each row's baseline is a grid line. After the translate in onDraw the text drops below
        // that line, so each label appears near the top of the cell underneath it.
        canvas.drawText("内向谨慎型", barWidth, height - barHeight, mLabelPaint);
        canvas.drawText("温和小心型", barWidth * 2, height - barHeight, mLabelPaint);
        canvas.drawText("敏锐执着型", barWidth * 3, height - barHeight, mLabelPaint);
        // 第二行
        canvas.drawText("稳重执着型", 0, height - barHeight * 2, mLabelPaint);
        canvas.drawText("沉着冷静型", barWidth, height - barHeight * 2, mLabelPaint);
        canvas.drawText("深思熟虑型", barWidth * 2, height - barHeight * 2, mLabelPaint);
        canvas.drawText("细腻敏锐型", barWidth * 3, height - barHeight * 2, mLabelPaint);
        // 第三行
        canvas.drawText("率直情感型", 0, height - barHeight * 3, mLabelPaint);
        canvas.drawText("开朗活泼型", barWidth, height - barHeight * 3, mLabelPaint);
        canvas.drawText("谨慎小心型", barWidth * 2, height - barHeight * 3, mLabelPaint);
        canvas.drawText("外向敏锐型", barWidth * 3, height - barHeight * 3, mLabelPaint);
        // 第四行
        canvas.drawText("快速进展型", 0, 0, mLabelPaint);
        // y = 0 is the top edge; the translate moves this row's text down into the top row of
        // cells.
        canvas.drawText("速战速决型", barWidth, 0, mLabelPaint);
        canvas.drawText("积极行动型", barWidth * 2, 0, mLabelPaint);
        canvas.drawText("积极敏锐型", barWidth * 3, 0, mLabelPaint);

    }

    /**
     * 画连接的虚线
     *
     * @param canvas
     */
    private void drawDashLine(Canvas canvas) {
        // All four dashes use the current blockX and blockY, so they always outline the sub-grid
        // of the cell that holds the dot.
        drawUpperHorizontalDash(canvas);
        drawLowerHorizontalDash(canvas);
        drawFirstVerticalDash(canvas);
        drawSecondVerticalDash(canvas);

    }

    /**
     * 横着的虚线
     */
    private void drawUpperHorizontalDash(Canvas canvas) {
        // Runs along the second sub-row boundary of the selected cell, inset 5px from each
        // vertical grid line. With the example sizes and defaults it spans x 275–535 at y = 600 −
        // (300 + 74) = 226.
        int x1 = blockX * barWidth + 5;
        int y1 = height - (blockY * barHeight + barInnerHeight * 2);
        int x2 = (blockX + 1) * barWidth - 5;
        int y2 = height - (blockY * barHeight + barInnerHeight * 2);
        canvas.drawLine(x1, y1, x2, y2, mLinePaint);
    }

    /**
     * 横着的虚线  的下边部分
     */
    private void drawLowerHorizontalDash(Canvas canvas) {
        int x1 = blockX * barWidth + 5;
        int y1 = height - (blockY * barHeight + barInnerHeight * 1);
        int x2 = (blockX + 1) * barWidth - 5;
        int y2 = height - (blockY * barHeight + barInnerHeight * 1);
        canvas.drawLine(x1, y1, x2, y2, mLinePaint);
    }

    /**
     * 第二个竖着的虚线
     */
    private void drawFirstVerticalDash(Canvas canvas) {
        // This dash sits on the first sub-column boundary and spans from 5px above the cell bottom
        // to 5px below three sub-rows up. It stops short of the grid lines in the same way as the
        // horizontal dashes.
        int x1 = blockX * barWidth + barInnerWidth;
        int y1 = height - (blockY * barHeight + barInnerHeight * 3 - 5);
        int x2 = blockX * barWidth + barInnerWidth;
        int y2 = height - (blockY * barHeight + 5);
        canvas.drawLine(x1, y1, x2, y2, mLinePaint);
    }

    /**
     * 第三个竖着的虚线
     */
    private void drawSecondVerticalDash(Canvas canvas) {
        int x1 = blockX * barWidth + barInnerWidth * 2;
        int y1 = height - (blockY * barHeight + barInnerHeight * 3 - 5);
        int x2 = blockX * barWidth + barInnerWidth * 2;
        int y2 = height - (blockY * barHeight + 5);
        canvas.drawLine(x1, y1, x2, y2, mLinePaint);
    }


    /**
     * Adds the ceiling of each character's width into an int, so the result is a whole-pixel upper
     * bound. Null or empty text gives 0.
     */
    public static float getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
