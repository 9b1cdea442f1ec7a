/* Stand-in for SegmentControl (com.sevenheaven.segmentcontrol), which no registry serves: the members this app calls,
   written from its callers. */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal segments, one selected (filled). A tap selects the segment and tells the listener its index. The
 * segment texts come from the layout's app:texts, "|"-separated (e.g. "照片|视频"), when the app's resources declare
 * that attribute.
 */
public class SegmentControl extends LinearLayout {

    private static final int COLOR = 0xFF00B2A4;

    public interface OnSegmentControlClickListener {

        void onSegmentControlClick(int index);
    }

    private int mSelectedIndex;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String texts = attrs == null ? null : readTexts(context, attrs);
        if (texts != null) {
            for (String text : texts.split("\\|")) {
                addSegment(text);
            }
        }
        updateSegments();
    }

    private static String readTexts(Context context, AttributeSet attrs) {
        int id = context.getResources().getIdentifier("texts", "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    private void addSegment(String text) {
        final int index = getChildCount();
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        segment.setPadding(pad * 2, pad, pad * 2, pad);
        segment.setOnClickListener(v -> {
            setSelectedIndex(index);
            if (mListener != null) {
                mListener.onSegmentControlClick(index);
            }
        });
        addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void updateSegments() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == mSelectedIndex;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(selected ? COLOR : Color.TRANSPARENT);
            bg.setStroke((int) density, COLOR);
            segment.setBackground(bg);
            segment.setTextColor(selected ? Color.WHITE : COLOR);
        }
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        updateSegments();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }
}
