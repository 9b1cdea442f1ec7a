/*
 * Lists every term of an A20 result as a vertical stack of item_yxa10_av rows. Each row shows the
 * term's dimension as its title, followed by its suggestion and its solution text. setData removes
 * all existing rows first, so repeated calls replace rather than append.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A20;

public class YxA20View extends LinearLayout {
    public YxA20View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxA20View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxA20View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(A20 data) {
        removeAllViews();
        // Any null from data down to the terms list leaves the view empty, because the old rows
        // were already removed above.
        if (data != null && data.getData() != null &&
                data.getData().getParse_info() != null &&
                data.getData().getParse_info().getTerms() != null
        ) {
            for (int i = 0; i < data.getData() .getParse_info() .getTerms().size(); i++) {
                A20.DataBean.ParseInfoBean.TermsBean bean = data.getData().getParse_info().getTerms().get(i);

                View view = View.inflate(getContext(), R.layout.item_yxa10_av, null);
                TextView titleTv = view.findViewById(R.id.title);
                // The "" prefix turns each field into a String, so null fields display as the word
                // null.
                titleTv.setText("" + bean.getDimension());
                TextView contv = view.findViewById(R.id.key_title_content);
                contv.setText("" + bean.getSuggest());
                TextView contva = view.findViewById(R.id.key_title_content_a);
                contva.setText("" + bean.getSolution());

                addView(view);
            }
        }
    }
}
