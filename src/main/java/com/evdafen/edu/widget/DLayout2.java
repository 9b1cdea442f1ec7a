/*
 * Lists the explains entries of a D01 result as stacked cards inflated from item_d01_alkd, each
 * showing the entry's name, definition and solution text. Calling setData again discards the
 * earlier cards.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.D01;

public class DLayout2 extends LinearLayout {

    public DLayout2(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public DLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(D01 data) {
        removeAllViews();
        // The loop starts at index 1, so the first explains entry is never shown, and a list of
        // one or zero entries leaves no cards. data and every nested level must be non-null, since
        // the chain is read without checks.
        for (int i = 1; i < data.getData().getParse_info().getExplains().size(); i++) {
            D01.DataBean.ParseInfoBean.ExplainsBean bean = data.getData().getParse_info().getExplains().get(i);
            View view = inflate(getContext(), R.layout.item_d01_alkd, null);
            TextView titleTv = view.findViewById(R.id.title);
            TextView dingyiTv = view.findViewById(R.id.dingyi);
            TextView contentTv = view.findViewById(R.id.tszhckfa);
            titleTv.setText(""+bean.getName());
            dingyiTv.setText(""+bean.getDefinition());
            contentTv.setText(""+bean.getSolution());
            addView(view);
        }
    }

}
