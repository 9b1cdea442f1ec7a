/*
 * Renders title/value pairs as collapsible rows, where each row's header (click_v) toggles a
 * detail view (expendv) holding the value. The open or closed state lives in the detail view's tag
 * as "expend" or "unexpend". The click listener reads and flips that tag, and swaps the icons
 * beside the title and the collapse label through ViewUtil.changeDrawable.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;

import java.util.List;

public class ExpendC05TableLayout extends LinearLayout {


    public ExpendC05TableLayout(Context context) {
        super(context);
        init();
    }

    public ExpendC05TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpendC05TableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }
    /**
     * Plain holder for one row; both fields go straight into the row's text views.
     */
    public static class DataItem {
        public String title;
        public String value;
        public DataItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public DataItem() {
        }
    }

    public void setDataOnKey(List<DataItem> datas, boolean isAllexpend) {
        removeAllViews();
        // A null or empty list leaves no rows, because the old ones were removed first.
        if(datas == null || datas.size() == 0)
        {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            DataItem item = datas.get(i);
            View view = inflate(getContext(), R.layout.item_expend_table_b, null);
            View expendView = view.findViewById(R.id.expendv);
            View clickV = view.findViewById(R.id.click_v);
            TextView titleTv = view.findViewById(R.id.title);
            TextView shouqiTv = view.findViewById(R.id.zk_shouqi);
            TextView valueTv = view.findViewById(R.id.value);
            titleTv.setText(""+item.title);
            valueTv.setText(""+item.value);
            // Rows alternate by position: indexes 0, 2, 4 get #FAFAFC and 1, 3, 5 get white.
            if(i%2==0) {
                clickV.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }else{
                clickV.setBackgroundColor(Color.WHITE);
            }

            // The tag must be assigned before any click, since the listener calls toString() on it
            // and decides the action from its value.
            if(isAllexpend)
            {
                expendView.setVisibility(VISIBLE);
                expendView.setTag("expend");
            }else{
                expendView.setVisibility(GONE);
                expendView.setTag("unexpend");
            }
            // The lambda captures this row's own local views, so each header toggles only its own
            // detail section.
            clickV.setOnClickListener(e->{
                String tag = expendView.getTag().toString();
                if("expend".equals(tag))
                {
                    expendView.setTag("unexpend");
                    expendView.setVisibility(GONE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.icon_ajkidsa, getContext(),0);
                    ViewUtil.changeDrawable(shouqiTv, R.mipmap.icon_aojdaa, getContext(),2);
                }else if("unexpend".equals(tag))
                {
                    expendView.setTag("expend");
                    expendView.setVisibility(VISIBLE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.iucon_down, getContext(),0);
                    ViewUtil.changeDrawable(shouqiTv, R.mipmap.icon_aijosa, getContext(),2);
                }
            });
            addView(view);
        }
    }
}
