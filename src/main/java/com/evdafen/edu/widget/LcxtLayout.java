/*
 * Shows one card from lcxt_layout with two titles and three texts given as string resource ids.
 * The six-argument setData first checks type to decide whether the card appears. Both overloads
 * rebuild the card from scratch on every call.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

public class LcxtLayout extends LinearLayout {

    public LcxtLayout(Context context) {
        super(context);
    }

    public LcxtLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LcxtLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(String title, String title2, int value1, int value2, int value3) {
        removeAllViews();
        // removeAllViews above matters here: findViewById searches this layout's children, so a
        // stale copy from an earlier call would otherwise be found first.
        addView(inflate(getContext(), R.layout.lcxt_layout,null));
        TextView value1Tv = findViewById(R.id.yzsm);
        TextView value2Tv = findViewById(R.id.qztz);
        TextView value3Tv = findViewById(R.id.tzfa);
        TextView titleTv = findViewById(R.id.title);
        TextView title1Tv = findViewById(R.id.title_1);
        titleTv.setText(""+title);
        title1Tv.setText(title2);
        // The int overload of TextView.setText treats the number as a string resource id, so
        // value1 to value3 must be valid resource ids, not numbers to print.
        value1Tv.setText(value1);
        value2Tv.setText(value2);
        value3Tv.setText(value3);
    }

    public void setData(int type,String title, String title2, int value1, int value2, int value3) {
        removeAllViews();
        if(type == 1 || type == 2)// types 1 and 2 hide this layout
        {
            // Types 1 and 2 hide the view here; other types make it visible again below.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        addView(inflate(getContext(), R.layout.lcxt_layout,null));
        TextView value1Tv = findViewById(R.id.yzsm);
        TextView value2Tv = findViewById(R.id.qztz);
        TextView value3Tv = findViewById(R.id.tzfa);
        TextView titleTv = findViewById(R.id.title);
        TextView title1Tv = findViewById(R.id.title_1);
        titleTv.setText(""+title);
        title1Tv.setText(title2);
        // Same resource-id rule as the five-argument overload: each int is looked up as a string
        // resource.
        value1Tv.setText(value1);
        value2Tv.setText(value2);
        value3Tv.setText(value3);
    }
}
