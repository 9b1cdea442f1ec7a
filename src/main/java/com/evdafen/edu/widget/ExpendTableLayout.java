/*
 * Renders DataItem lists as striped, collapsible rows in three row formats. setData shows title,
 * optional desc and two key/value pairs. setDataForTy shows title, desc and two values, and
 * setDataOnKey shows title, desc and one value. In each format, a row's header toggles its detail
 * view, keeps the open or closed state in that view's tag as "expend" or "unexpend", and swaps the
 * title icon through ViewUtil.changeDrawable. Every method removes all rows first, so only the
 * latest call's list is displayed.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.util.ViewUtil;
import com.evdafen.yxtest.R;

import java.util.List;

public class ExpendTableLayout extends LinearLayout {


    public ExpendTableLayout(Context context) {
        super(context);
        init();
    }

    public ExpendTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpendTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }
    /**
     * Row data for all three rendering methods. Unset fields print as "null" because every text is
     * built by "" concatenation.
     */
    public static class DataItem<T> {
        public String title;
        public String desc;
        public String key1;
        public String value1;
        public String key2;
        public String value2;

        /**
         * Carries an extra value of type T alongside the display texts.
         */
        T t;
        public DataItem(String title, String desc, String key1, String value1, String key2, String value2, T t) {
            this.title = title;
            this.desc = desc;
            this.key1 = key1;
            this.value1 = value1;
            this.key2 = key2;
            this.value2 = value2;
            this.t = t;
        }

        /**
         * Leaves key1, key2 and t null. Only setData reads the keys, so this form matches
         * setDataForTy and setDataOnKey.
         */
        public DataItem(String title, String desc, String value1, String value2) {
            this.title = title;
            this.desc = desc;
            this.value1 = value1;
            this.value2 = value2;
        }

        public DataItem() {
        }
    }

    /**
     * datas must be non-null because size() is called on it directly. An empty list simply leaves
     * no rows.
     */
    public void setData(List<DataItem> datas, boolean isAllexpend) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            DataItem item = datas.get(i);
            View view = inflate(getContext(), R.layout.item_expend_table, null);
            View expendView = view.findViewById(R.id.expendv);
            View clickV = view.findViewById(R.id.click_v);
            TextView titleTv = view.findViewById(R.id.title);
            TextView descTv = view.findViewById(R.id.desc);
            TextView key1 = view.findViewById(R.id.key1);
            TextView value1 = view.findViewById(R.id.value1);
            TextView key2 = view.findViewById(R.id.key2);
            TextView value2 = view.findViewById(R.id.value2);
            titleTv.setText(""+item.title);
            descTv.setText(""+item.desc);
            // A null desc first becomes the text "null", but TextUtils.isEmpty(null) is true, so
            // the view is hidden before it shows. An empty string hides it too.
            if(TextUtils.isEmpty(item.desc))
            {
                descTv.setVisibility(GONE);
            }
            key1.setText(""+item.key1);
            value1.setText(""+item.value1);
            key2.setText(""+item.key2);
            value2.setText(""+item.value2);
            // Even positions get #FAFAFC and odd ones white, so three rows come out tinted, white,
            // tinted.
            if(i%2==0) {
                clickV.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }else{
                clickV.setBackgroundColor(Color.WHITE);
            }

            // The tag is the only state the click listener has, so it has to be set here before
            // the row is added and can be clicked.
            if(isAllexpend)
            {
                expendView.setVisibility(VISIBLE);
                expendView.setTag("expend");
            }else{
                expendView.setVisibility(GONE);
                expendView.setTag("unexpend");
            }
            // Each lambda captures its own row's local views, so toggling one row never changes
            // another.
            clickV.setOnClickListener(e->{
                String tag = expendView.getTag().toString();
                if("expend".equals(tag))
                {
                    expendView.setTag("unexpend");
                    expendView.setVisibility(GONE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.icon_ajkidsa, getContext(),0);
                }else if("unexpend".equals(tag))
                {
                    expendView.setTag("expend");
                    expendView.setVisibility(VISIBLE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.iucon_down, getContext(),0);
                }
            });
            addView(view);
        }
    }



    /**
     * Unlike setData, desc stays visible even when empty. The row comes from item_expend_table_d,
     * which has no key fields.
     */
    public void setDataForTy(List<DataItem> datas, boolean isAllexpend) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            DataItem item = datas.get(i);
            View view = inflate(getContext(), R.layout.item_expend_table_d, null);
            View expendView = view.findViewById(R.id.expendv);
            View clickV = view.findViewById(R.id.click_v);
            TextView titleTv = view.findViewById(R.id.title);
            TextView descTv = view.findViewById(R.id.desc);
            TextView value1 = view.findViewById(R.id.value1);
            TextView value2 = view.findViewById(R.id.value2);
            titleTv.setText(""+item.title);
            descTv.setText(""+item.desc);
            value1.setText(""+item.value1);
            value2.setText(""+item.value2);
            // Same striping rule: index 0 is tinted, index 1 is white.
            if(i%2==0) {
                clickV.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }else{
                clickV.setBackgroundColor(Color.WHITE);
            }

            if(isAllexpend)
            {
                expendView.setVisibility(VISIBLE);
                expendView.setTag("expend");
            }else{
                expendView.setVisibility(GONE);
                expendView.setTag("unexpend");
            }
            // Same toggle as in setData: an open row closes with one title icon, and a closed row
            // opens with the other.
            clickV.setOnClickListener(e->{
                String tag = expendView.getTag().toString();
                if("expend".equals(tag))
                {
                    expendView.setTag("unexpend");
                    expendView.setVisibility(GONE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.icon_ajkidsa, getContext(),0);
                }else if("unexpend".equals(tag))
                {
                    expendView.setTag("expend");
                    expendView.setVisibility(VISIBLE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.iucon_down, getContext(),0);
                }
            });
            addView(view);
        }
    }

    /**
     * Only value1 is shown, placed in the view with id value from item_expend_table_a. value2 and
     * both keys are ignored here.
     */
    public void setDataOnKey(List<DataItem> datas, boolean isAllexpend) {
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            DataItem item = datas.get(i);
            View view = inflate(getContext(), R.layout.item_expend_table_a, null);
            View expendView = view.findViewById(R.id.expendv);
            View clickV = view.findViewById(R.id.click_v);
            TextView titleTv = view.findViewById(R.id.title);
            TextView descTv = view.findViewById(R.id.desc);
            TextView value1 = view.findViewById(R.id.value);
            titleTv.setText(""+item.title);
            descTv.setText(""+item.desc);
            value1.setText(""+item.value1);
            if(i%2==0) {
                clickV.setBackgroundColor(Color.parseColor("#FAFAFC"));
            }else{
                clickV.setBackgroundColor(Color.WHITE);
            }

            if(isAllexpend)
            {
                expendView.setVisibility(VISIBLE);
                expendView.setTag("expend");
            }else{
                expendView.setVisibility(GONE);
                expendView.setTag("unexpend");
            }
            // Reads the tag assigned just above, so the first click inverts the starting state
            // chosen by isAllexpend.
            clickV.setOnClickListener(e->{
                String tag = expendView.getTag().toString();
                if("expend".equals(tag))
                {
                    expendView.setTag("unexpend");
                    expendView.setVisibility(GONE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.icon_ajkidsa, getContext(),0);
                }else if("unexpend".equals(tag))
                {
                    expendView.setTag("expend");
                    expendView.setVisibility(VISIBLE);
                    ViewUtil.changeDrawable(titleTv, R.mipmap.iucon_down, getContext(),0);
                }
            });
            addView(view);
        }
    }
}
