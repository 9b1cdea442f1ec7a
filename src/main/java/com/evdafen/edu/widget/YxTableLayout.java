/*
 * Builds a two-column striped table in which each DataItem becomes an item_table_layout row
 * showing its title and value. Rows are stacked vertically, and their backgrounds alternate
 * between the two colours the caller passes. setData clears existing rows first.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

import java.util.List;

public class YxTableLayout extends LinearLayout {
    public YxTableLayout(Context context) {
        super(context);
        init();
    }

    public YxTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YxTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * The colours are packed ARGB ints, not resource ids, because they go straight to
     * setBackgroundColor. list must be non-null. Row 0 gets normalColor, row 1 selectColor, and
     * row 2 normalColor again, so the first row always uses normalColor.
     */
    public void setData(List<DataItem> list, int selectColor, int normalColor) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            DataItem item = list.get(i);
            View view = View.inflate(getContext(), R.layout.item_table_layout, null);
            TextView titleTv = view.findViewById(R.id.title);
            TextView valueTv = view.findViewById(R.id.value);
            // The "" prefix turns null titles or values into the word null rather than failing.
            titleTv.setText("" + item.title);
            valueTv.setText("" + item.value);
            // Alternate row background colors
            if (i % 2 == 0) {
                view.setBackgroundColor(normalColor);
            } else {
                view.setBackgroundColor(selectColor);
            }
            addView(view);
        }
    }

    public static class DataItem {
        public String title;
        public String value;

        public DataItem(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }
}
