package com.evdafen.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at its own size, centred on the line's middle instead of sitting on the
 * baseline (the small "(…)" part of a tab title).
 */
public class VerticalAlignTextSpan extends ReplacementSpan {

    private final int mFontSizePx;

    public VerticalAlignTextSpan(int fontSizePx) {
        mFontSizePx = fontSizePx;
    }

    private TextPaint spanPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(mFontSizePx);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) spanPaint(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = spanPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // baseline that puts the span's own ascent..descent in the middle of top..bottom
        float baseline = (top + bottom) / 2f - (fm.descent + fm.ascent) / 2f;
        canvas.drawText(text, start, end, x, baseline, textPaint);
    }
}
