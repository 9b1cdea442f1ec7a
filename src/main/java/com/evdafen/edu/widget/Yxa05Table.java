/*
 * Turns an A05 result into sections of percentile grids. setListData makes each result a titled
 * yx_akld section. For each entry in that result, it calls the private setData to build a grid:
 * fixed 25%, 50%, 75% and 90% labels on top, the entry's V3 to V6 values beneath. V1 becomes the
 * grid title and V2 its optional description. The cells are LinearLayouts created in code with
 * equal weights, so the columns share the width evenly.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.util.DPUtil;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A05;

import java.util.ArrayList;
import java.util.List;

public class Yxa05Table extends LinearLayout {
    public Yxa05Table(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Yxa05Table(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Yxa05Table(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Old content is cleared only after the null checks pass, so a null or incomplete A05 leaves
     * the previous grids on screen. Each result's own data list is read unchecked and must be
     * non-null.
     */
    public void setListData(A05 data) {
        if (data != null && data.getData() != null &&
                data.getData().getParse_info() != null  &&
                data.getData().getParse_info().getResults() != null) {
            removeAllViews();
            for (int i = 0; i < data.getData().getParse_info().getResults().size(); i++) {
                LinearLayout rootView = (LinearLayout) View.inflate(getContext(), R.layout.yx_akld, null);
                TextView textView = rootView.findViewById(R.id.title);
                LinearLayout container = rootView.findViewById(R.id.container);
                textView.setText(data.getData().getParse_info().getResults().get(i).getTitle());

                for (int j = 0; j < data.getData().getParse_info().getResults().get(i).getData().size(); j++) {
                    A05.DataBeanX.ParseInfoBean.ResultsBean.DataBean dataBean =
                            data.getData().getParse_info().getResults().get(i).getData().get(j);
                    // The column order is fixed: 25% shows V3, 50% V4, 75% V5 and 90% V6. Keys get
                    // dark #262626 text and values orange #FB6D23.
                    List<DataItem> datas = new ArrayList<>();
                    datas.add(new DataItem("25%", dataBean.getV3()));
                    datas.add(new DataItem("50%", dataBean.getV4()));
                    datas.add(new DataItem("75%", dataBean.getV5()));
                    datas.add(new DataItem("90%", dataBean.getV6()));

                    container.addView(setData(dataBean .getV1(),dataBean .getV2(),datas, Color.parseColor("#262626"), Color.parseColor("#FB6D23")));
                }
                addView(rootView);
            }

        }


    }

    /**
     * Builds and returns a detached grid that the caller adds to a section container. Keys and
     * values are paired by index, one column per DataItem.
     */
    private View setData(String title,String desc,List<DataItem> datas, int keyColor, int valueColor) {
        View view = View.inflate(getContext(), R.layout.yxa_05_layout, null);
        TextView titleTv = view.findViewById(R.id.title);
        TextView descTv = view.findViewById(R.id.desc);
        LinearLayout keyContainer = view.findViewById(R.id.key);
        LinearLayout valueContainer = view.findViewById(R.id.value);
        titleTv.setText("" + title);
        // An empty or null description is hidden with GONE so it takes no space. Otherwise, three
        // bracketed markers in the text are replaced with the letters a, o and e before display.
        if (TextUtils.isEmpty(desc)) {
            descTv.setVisibility(GONE);
        } else {
            String shownDesc = desc
                    .replace("「ㄅㄚ」", "a")
                    .replace("「ㄇㄚ」", "o")
                    .replace("「ㄉㄚ」", "e");

            descTv.setText(shownDesc);
        }



        for (int j = 0; j < datas.size(); j++) {
            Yxa05Table.DataItem item = datas.get(j);
            TextView keyTv = (TextView) View.inflate(getContext(), R.layout.textview, null);
            keyTv.setTextColor(keyColor);
            keyTv.setText("" + item.key);
            LinearLayout keyCell = new LinearLayout(getContext());
            // The height comes from DPUtil.dip2px(50, ...), and width 0 with weight 1 splits the
            // row equally. With four items, each gets a quarter, and the 1 pixel right margin
            // leaves a thin gap between cells.
            LayoutParams lp = new LayoutParams(0, DPUtil.dip2px(50, getContext()));
            lp.weight = 1;
            lp.rightMargin = 1;
            keyCell.setLayoutParams(lp);
            keyCell.setGravity(Gravity.CENTER);
            keyCell.addView(keyTv);
            keyCell.setBackgroundColor(Color.parseColor("#F4F4F4"));
            keyContainer.addView(keyCell);
            // The value cell copies the key cell's size and margins so each value sits directly
            // under its key; setFakeBoldText bolds it without a bold font.
            TextView valueTv = (TextView) View.inflate(getContext(), R.layout.textview, null);
            valueTv.setText("" + item.value);
            valueTv.setTextColor(valueColor);
            valueTv.getPaint().setFakeBoldText(true);
            LinearLayout vLayout = new LinearLayout(getContext());
            vLayout.setBackgroundColor(Color.WHITE);
            LayoutParams vlp = new LayoutParams(0, DPUtil.dip2px(50, getContext()));
            vlp.weight = 1;
            vlp.rightMargin = 1;
            vLayout.setLayoutParams(vlp);
            vLayout.setGravity(Gravity.CENTER);
            vLayout.addView(valueTv);
            valueContainer.addView(vLayout);

        }
        return view;
    }

    /**
     * Groups a title, a description and a list of key-value items for one grid.
     */
    public static class ContainerData {
        public String title;
        public String desc;
        public List<DataItem> datas;
    }

    public static class DataItem {
        public String key;
        public String value;

        public DataItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
