/*
 * Builds one vertical row per subject entry of a D01 result, each inflated from item_d01_layout_1
 * with the subject's name, its value text and a BarPercentView filled from the number in that
 * value. setData removes earlier rows first, so each call replaces the list.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.D01;

public class D01Layout1 extends LinearLayout {

    public D01Layout1(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public D01Layout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public D01Layout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(D01 data) {
        removeAllViews();
        // Any missing link in the data chain leaves the layout empty, because the old rows were
        // already removed above.
        if(data == null || data.getData() == null || data.getData().getParse_info() == null || data.getData().getParse_info().getSubject() == null)
        {
            return;
        }
        for (int i = 0; i < data.getData().getParse_info().getSubject().size(); i++) {

            View view = inflate(getContext(), R.layout.item_d01_layout_1, null);
            D01.DataBean.ParseInfoBean.SubjectBean bean = data.getData().getParse_info().getSubject().get(i);
            TextView titleTv = view.findViewById(R.id.name);
            TextView percent = view.findViewById(R.id.value);
            BarPercentView barPercentView = view.findViewById(R.id.bar_chart_a);
            // A value such as "99%" is split at the percent sign and "99" parsed to 99.0. Text
            // before the % that isn't a number makes parseFloat throw.
            if(!TextUtils.isEmpty(bean.getValue())) {//99%
                float v = Float.parseFloat(bean.getValue().split("%")[0]);
                barPercentView.setPercentage(v);
            }
            // Concatenating with "" turns a null name or value into the text "null".
            titleTv.setText(""+bean.getName());
            percent.setText(""+bean.getValue());
            addView(view);
        }
    }

}
