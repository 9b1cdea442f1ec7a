/*
 * Shows a titled list of B01 term values inside one inflated item_c02_layout card. Each value
 * becomes an item_c03_aod row, and its tag text and background depend on whether the value has a
 * secondary field. Each setData call replaces all existing content.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.B01;

import java.util.List;

public class YxB01View extends LinearLayout{
    public YxB01View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxB01View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxB01View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * datas must be non-null because its size is read directly; an empty list still produces the
     * card, holding only its title.
     */
    public void setData(String title, List<B01.DataBean.ParseInfoBean.TermsBean.ValueBean> datas ) {
        removeAllViews();

        View view = View.inflate(getContext(), R.layout.item_c02_layout, null);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        LinearLayout linearLayout = view.findViewById(R.id.container);
        for (int i = 0; i < datas.size(); i++) {
            View child = View.inflate(getContext(), R.layout.item_c03_aod, null);
            TextView nameTv = child.findViewById(R.id.name);
            TextView valueTv = child.findViewById(R.id.value);
            B01.DataBean.ParseInfoBean.TermsBean.ValueBean item = datas.get(i);
            valueTv.setText("" + item.getContent());
            // TextUtils.isEmpty treats both null and "" as empty. Such values get the 次要问题 tag on
            // shape_cssdadad, and any non-empty secondary gets 主要问题 on shape_cssdadaddd.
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
