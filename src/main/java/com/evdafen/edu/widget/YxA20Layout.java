/*
 * Renders each subject of an A20 result as a stacked card with a title and a row of equal-width
 * range cells. The first and last ranges' R1 values label the row's two ends. setData clears all
 * children first, so each call replaces the content rather than appending to it. A null anywhere
 * in the data chain leaves the layout empty. Matching ranges show their marker icon and a blue
 * fill; the others hide the icon and use a grey fill.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A20;

public class YxA20Layout extends LinearLayout {
    public YxA20Layout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxA20Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxA20Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Each link from data down to the subject list is checked before iterating, so a null along
     * the chain yields an empty view instead of an exception.
     */
    public void setData(A20 data) {
        removeAllViews();
        if (data != null && data.getData() != null &&
                data.getData().getParse_info() != null &&
                data.getData() .getParse_info() .getSubject() != null
        ) {
            for (int i = 0; i < data.getData().getParse_info().getSubject().size(); i++) {
                A20.DataBean.ParseInfoBean.SubjectBean bean = data.getData().getParse_info().getSubject().get(i);
                View view = View.inflate(getContext(), R.layout.a_1008_view, null);
                TextView ttleTv = view.findViewById(R.id.title);
                TextView startLabelTv = view.findViewById(R.id.sdjaopdsa);
                TextView endLabelTv = view.findViewById(R.id.dsaopxxa);
                // Prefixing with "" converts the name to a String, so a null name shows as the
                // word null.
                ttleTv.setText("" + bean.getName());
                LinearLayout cont = view.findViewById(R.id.tab_container);
                if (bean.getRanges() != null) {
                    for (int j = 0; j < bean.getRanges().size(); j++) {
                        A20.DataBean.ParseInfoBean.SubjectBean.RangesBean range =
                                bean.getRanges().get(j);
                        LinearLayout child = (LinearLayout) View.inflate(getContext(), R.layout.item_a1081, null);
                        ImageView indexIv = child.findViewById(R.id.icon);
                        TextView zbTv = child.findViewById(R.id.adsa);
                        SuperTextView valueTv = child.findViewById(R.id.sampa);
                        valueTv.setText("" + range.getR2());

                        zbTv.setText(range.getR3());
                        // Width 0 with weight 1 gives every range cell an equal share of the
                        // container. With four ranges, each takes a quarter of the width, less the
                        // 1 pixel right margin that leaves a gap between cells.
                        LinearLayout.LayoutParams vlp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        vlp.weight = 1;
                        vlp.rightMargin = 1;
                        child.setLayoutParams(vlp);
                        child.setGravity(Gravity.CENTER_HORIZONTAL);
                        if (range.isMatch()) {
                            indexIv.setVisibility(View.VISIBLE);
                            valueTv.setSolid(Color.parseColor("#2F5AFF"));
                        } else {
                            // INVISIBLE rather than GONE keeps the icon's space, so matched and
                            // unmatched cells stay the same height and their values line up.
                            indexIv.setVisibility(View.INVISIBLE);
                            valueTv.setSolid(Color.parseColor("#B9BCC0"));
                        }
                        cont.addView(child);
                    }
                    // Range ends: first and last R1 values
                    if (bean.getRanges().size() > 0) {
                        startLabelTv.setText("" + bean.getRanges().get(0).getR1());

                        endLabelTv.setText("" + bean.getRanges().get(bean.getRanges().size() - 1).getR1());
                    }

                }


                addView(view);
            }
        }
    }
}
