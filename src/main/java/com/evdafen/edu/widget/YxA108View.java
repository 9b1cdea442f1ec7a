/*
 * Lists the terms of an A1008 response as inflated title/content rows, stacked vertically. The
 * view is rebuilt on each setData call, and a null anywhere in the data → parse_info → terms chain
 * leaves it empty.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A1008;

public class YxA108View extends LinearLayout {

    public YxA108View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxA108View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxA108View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(A1008 data) {
        removeAllViews();
        if (data != null && data.getData() != null
                && data.getData().getParse_info() != null && data.getData().getParse_info().getTerms() != null) {

            for (int i = 0; i < data.getData().getParse_info().getTerms().size(); i++) {
                A1008.DataBean.ParseInfoBean.TermsBean bean = data.getData().getParse_info().getTerms().get(i);
                View view = View.inflate(getContext(), R.layout.item_yaxla_lka, null);
                TextView titleTv = view.findViewById(R.id.title);
                TextView contentTv = view.findViewById(R.id.content);
                // Each term's k becomes the title and its v the content. Concatenating with ""
                // shows a null as "null".
                titleTv.setText("" + bean.getK());
                contentTv.setText("" + bean.getV());
                addView(view);
            }
        }
    }


}
