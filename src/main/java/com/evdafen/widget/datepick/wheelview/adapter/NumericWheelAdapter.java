package com.evdafen.widget.datepick.wheelview.adapter;

import android.content.Context;

/**
 * The numbers minValue..maxValue (both included) for a WheelView, each written with an optional
 * String.format pattern ("%02d" gives 01, 02 …) and followed by the label (" 年").
 */
public class NumericWheelAdapter {

    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;
    private String mLabel = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * The context is not needed to write numbers; it stays in the signature the pickers use.
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
    }

    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    public String getItemText(int index) {
        int value = mMinValue + index;
        return (mFormat == null ? String.valueOf(value) : String.format(mFormat, value)) + mLabel;
    }
}
