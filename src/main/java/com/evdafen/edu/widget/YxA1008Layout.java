/*
 * Builds one vertical row per subject in an A1008 response, each with a title and a horizontal
 * strip of range cells. Matching cells are highlighted, and labels under the strip's two ends come
 * from the first and last range. Every call clears the view first; a null anywhere along the data
 * → parse_info → subject chain leaves the view empty.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.A1008;

public class YxA1008Layout extends LinearLayout {

    public YxA1008Layout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxA1008Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

    }

    public YxA1008Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

    }

    public void setData(A1008 data) {
        removeAllViews();
        // Each link of the chain is checked before it is dereferenced, so partial responses give
        // an empty view instead of an exception.
        if (data != null && data.getData() != null
                && data.getData().getParse_info() != null && data.getData().getParse_info().getSubject() != null) {


            for (int i = 0; i < data.getData().getParse_info().getSubject().size(); i++) {
                A1008.DataBean.ParseInfoBean.SubjectBean bean = data.getData().getParse_info().getSubject().get(i);
                View view = View.inflate(getContext(), R.layout.a_1008_view, null);
                TextView ttleTv = view.findViewById(R.id.title);
                TextView startLabelTv = view.findViewById(R.id.sdjaopdsa);
                TextView endLabelTv = view.findViewById(R.id.dsaopxxa);

                // Concatenating with "" turns a null name into the text "null" rather than
                // failing.
                ttleTv.setText("" + bean.getName());

                LinearLayout cont = view.findViewById(R.id.tab_container);
                if (bean.getRanges() != null && bean.getRanges().size() > 0) {
                    for (int j = 0; j < bean.getRanges().size(); j++) {
                        A1008.DataBean.ParseInfoBean.SubjectBean.RangesBean range = bean.getRanges().get(j);
                        LinearLayout child = (LinearLayout) View.inflate(getContext(), R.layout.item_a1081, null);
                        ImageView indexIv = child.findViewById(R.id.icon);
                        TextView zbTv = child.findViewById(R.id.adsa);
                        SuperTextView valueTv = child.findViewById(R.id.sampa);
                        valueTv.setText("" + range.getR2());
                        zbTv.setText(range.getR3());
                        // A zero width with weight 1 splits the strip evenly among all ranges. The
                        // 1px right margin shows a thin gap between neighbouring cells.
                        LayoutParams vlp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        vlp.weight = 1;
                        vlp.rightMargin = 1;
                        child.setLayoutParams(vlp);
                        child.setGravity(Gravity.CENTER_HORIZONTAL);
                        if (range.isMatch()) {
                            indexIv.setVisibility(VISIBLE);
                            valueTv.setSolid(Color.parseColor("#2F5AFF"));
                        } else {
                            // INVISIBLE keeps the icon's space, so matched and unmatched cells
                            // keep the same height and their values stay aligned.
                            indexIv.setVisibility(INVISIBLE);
                            valueTv.setSolid(Color.parseColor("#B9BCC0"));
                        }

                        cont.addView(child);
                    }

                    // The end labels are set only when there is at least one range. With a single
                    // range, both ends show that range's r1.
                    startLabelTv.setText("" + bean.getRanges().get(0).getR1());
                    endLabelTv.setText("" + bean.getRanges().get(bean.getRanges().size() - 1).getR1());

                }
                addView(view);
            }

        }

    }


}
