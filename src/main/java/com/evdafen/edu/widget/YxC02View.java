/*
 * Shows a titled card of rows built from caller-supplied DataItem pairs and tags each row by its
 * numeric type. It uses the same item_c02_layout card and item_c03_aod rows as the B01 and C03
 * views, but takes plain type and text values instead of parsed beans. Each setData call replaces
 * the previous content.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;

import java.util.List;

public class YxC02View extends LinearLayout {
    public YxC02View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxC02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxC02View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(String title, List<DataItem> datas ) {
        removeAllViews();

        View view = View.inflate(getContext(), R.layout.item_c02_layout, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        LinearLayout linearLayout = view.findViewById(R.id.container);
        for (int i = 0; i < datas.size(); i++) {
            View child = View.inflate(getContext(), R.layout.item_c03_aod, null);
            TextView nameTv = child.findViewById(R.id.name);
            TextView valueTv = child.findViewById(R.id.value);
            DataItem item = datas.get(i);
            valueTv.setText("" + item.value);
            // Only type 2 selects the 次要问题 tag. Every other value, including 0 or 1, falls through
            // to 主要问题, so there is no third state.
            if (item.type == 2) {
                nameTv.setText("次要问题");
                nameTv.setBackgroundResource(R.drawable.shape_cssdadad);
            } else {
                nameTv.setText("主要问题");
                nameTv.setBackgroundResource(R.drawable.shape_cssdadaddd);
            }

            linearLayout.addView(child);
        }
        addView(view);
        invalidate();
    }

    /**
     * Holder for one row: type picks the tag in setData, and value becomes the row text, with null
     * shown as the word null.
     */
    public static class DataItem {
        public int type;
        public String value;

        public DataItem(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
