/*
 * Rebuilds its content on each setData call to show a title and three texts in an inflated layout.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

public class TyaCLayout extends LinearLayout {
    public TyaCLayout(Context context) {
        super(context);
    }

    public TyaCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TyaCLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String title, int value1, int value2, int value3) {
        removeAllViews();
        addView(View.inflate(getContext(), R.layout.layout_tyaclayou, null));
        TextView titleTv = findViewById(R.id.title);
        TextView glsmTv = findViewById(R.id.yzsm);
        TextView qztzTv = findViewById(R.id.qztz);
        TextView tzfaTv = findViewById(R.id.tzfa);
        titleTv.setText(title);
        // These calls use TextView.setText(int), so value1, value2 and value3 must be string
        // resource ids, not numbers to display. An id that is not a valid resource throws at
        // runtime.
        glsmTv.setText(value1);
        qztzTv.setText(value2);
        tzfaTv.setText(value3);

    }
}
