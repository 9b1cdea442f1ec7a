/*
 * Renders named ratings as rows of repeated star views. setData inflates a yx_test_linlayout
 * wrapper, then adds one row per LinData with its name and star-count copies of wrai_ia, separated
 * by divider lines. Unlike the sibling widgets it sets no orientation, and it holds only the
 * single wrapper child.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

import java.util.List;

public class YxTestYa01Linearlayout extends LinearLayout {
    public YxTestYa01Linearlayout(Context context) {
        super(context);
    }

    public YxTestYa01Linearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YxTestYa01Linearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<LinData> datas) {
        removeAllViews();
        addView(View.inflate(getContext(), R.layout.yx_test_linlayout, null));
        // Searched on this view after the wrapper is attached, so it finds yx_test_cont inside the
        // wrapper. The removeAllViews call above ensures only the new wrapper can match.
        LinearLayout contaner = findViewById(R.id.yx_test_cont);
        // datas must be non-null; an empty list leaves just the bare wrapper.
        for (int i = 0; i < datas.size(); i++) {
            LinData data = datas.get(i);
            View view = View.inflate(getContext(), R.layout.item_yx_test_yao, null);
            View lineView = view.findViewById(R.id.div_lin);
            // No divider after the last row
            if (i == datas.size() - 1) {

                lineView.setVisibility(GONE);
            } else {
                lineView.setVisibility(VISIBLE);
            }
            TextView titleTv = view.findViewById(R.id.title_key);
            LinearLayout cont = view.findViewById(R.id.conyslaa);
            titleTv.setText(data.name);
            // A star count of 0 or below adds no stars; a count of 3 adds three.
            for (int j = 0; j < data.star; j++) {
                View starView = View.inflate(getContext(), R.layout.wrai_ia, null);
                cont.addView(starView);
            }
            contaner.addView(view);

        }
    }


    public static class LinData {
        public String name;
        public int star;

        public LinData(String name, int star) {
            this.name = name;
            this.star = star;
        }
    }
}
