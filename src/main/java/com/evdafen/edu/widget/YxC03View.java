/*
 * Renders a titled card of C03 term values, one item_c03_aod row per value, in the same card and
 * row layouts that YxB01View uses for B01 data. Each setData call clears this view first. The card
 * is attached only after all its rows are filled.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.C03;

import java.util.List;

public class YxC03View extends LinearLayout {
    public YxC03View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxC03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxC03View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * datas must not be null, since its size is read without a check; with an empty list only the
     * titled card appears.
     */
    public void setData(String title, List<C03.DataBean.ParseInfoBean.TermsBean.ValueBean> datas ) {
        removeAllViews();

        View view = View.inflate(getContext(), R.layout.item_c02_layout, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        LinearLayout linearLayout = view.findViewById(R.id.container);
        for (int i = 0; i < datas.size(); i++) {
            View child = View.inflate(getContext(), R.layout.item_c03_aod, null);
            TextView nameTv = child.findViewById(R.id.name);
            TextView valueTv = child.findViewById(R.id.value);
            C03.DataBean.ParseInfoBean.TermsBean.ValueBean item = datas.get(i);
            valueTv.setText("" + item.getContent());
            // A null or empty secondary field yields the 次要问题 tag on shape_cssdadad; any non-empty
            // text gives 主要问题 on shape_cssdadaddd.
            if (TextUtils.isEmpty(item.getSecondary() )) {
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
}
