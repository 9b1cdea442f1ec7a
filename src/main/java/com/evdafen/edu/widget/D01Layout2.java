/*
 * Builds a vertical list of subject rows from a D01 result, inflating item_d01_layout_1 once per
 * subject. Each row shows the name and the value text, and its BarPercentView is set to the number
 * parsed from that value. Each call first clears the rows added before.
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

public class D01Layout2 extends LinearLayout {

    public D01Layout2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public D01Layout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public D01Layout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(D01 data) {
        removeAllViews();
        // When data or any nested level is null, the method returns with no rows, since
        // removeAllViews already ran.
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
            // The part before "%" is parsed, so "45%" gives 45.0 and "45" also gives 45.0. An
            // empty or null value leaves the bar as inflated.
            if(!TextUtils.isEmpty(bean.getValue())) {//99%
                float v = Float.parseFloat(bean.getValue().split("%")[0]);
                barPercentView.setPercentage(v);
            }
            // A null field shows as the literal text "null" because of the "" concatenation.
            titleTv.setText(""+bean.getName());
            percent.setText(""+bean.getValue());
            addView(view);
        }
    }

}
