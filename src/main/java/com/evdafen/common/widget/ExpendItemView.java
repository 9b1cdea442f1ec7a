/*
 * Shows a vertical list of course items cut off at a limit, with a tappable footer that switches
 * between the short list and the full list. setAutoExpendView rebuilds all children and adds the
 * footer only when the list is longer than the limit. Each tap clears every child, re-adds rows
 * through addItem with the other count, then re-appends the same footer view so it stays last.
 * addItem picks one of three row layouts by type.
 */
package com.evdafen.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.common.data.CourseItemData;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.R;

import java.util.List;

public class ExpendItemView extends LinearLayout {
    public ExpendItemView(Context context) {
        super(context);
    }

    public ExpendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call discards earlier rows and any footer, so it can be called again whenever the data
     * changes. Example: with 5 items and limit 3 you get three rows plus the footer; with limit 5
     * or more you get five rows and no footer.
     */
    public void setAutoExpendView(List<CourseItemData> list, int limit, int type) {
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();

        // Clamping keeps addItem from indexing past the end of the list when limit exceeds its
        // size.
        addItem(list, Math.min(limit, list.size()), type);

        if (limit < list.size()) {
            View bottonView = View.inflate(getContext(), R.layout.item_aok_sihi, null);
            TextView textView = bottonView.findViewById(R.id.head_tipsTextView);
            addView(bottonView);
            // expanded state shared with the click listener
            final boolean[] isExpend = {false};
            // The lambda captures list, limit and type from this call, so every toggle reuses the
            // values given at setup, even if the caller later changes the list.
            bottonView.setOnClickListener(e -> {
                if (!isExpend[0]) {
                    removeAllViews();
                    addItem(list, list.size(), type);
                    textView.setText("收起");

                    ViewUtil.changeDrawable(textView, R.mipmap.icon_saokos, getContext(), 2);
                    // removeAllViews above detached the footer too, so it is re-added here to sit
                    // below the full list.
                    addView(bottonView);
                    isExpend[0] = true;
                } else {
                    removeAllViews();
                    // Here limit is below list.size(), so no clamping is needed.
                    addItem(list, limit, type);
                    textView.setText("展开");
                    ViewUtil.changeDrawable(textView, R.mipmap.icon_aokos, getContext(), 2);
                    addView(bottonView);
                    isExpend[0] = false;
                }
            });
        }
    }

    /**
     * Inflates one row for each index from 0 to limit minus 1. Type 0 appends a colon and a space
     * to the title, type 1 puts a middle dot before the content, and type 2 shows both unchanged.
     */
    private void addItem(List<CourseItemData> list, int limit, int type) {
        for (int i = 0; i < limit; i++) {
            CourseItemData item = list.get(i);
            View view = null;
            if (type == 0) {
                view = View.inflate(getContext(), R.layout.item_kcld, null);
                TextView title =  view.findViewById(R.id.title);
                TextView content =  view.findViewById( R.id.content);
                title.setText(item.title+": ");
                content.setText(item.content);
            } else if (type == 1) {
                view = View.inflate(getContext(), R.layout.item_dacld, null);
                TextView title =  view.findViewById(R.id.title);
                TextView content =  view.findViewById( R.id.content);
                title.setText(item.title);
                content.setText("· " + item.content);
            } else if (type == 2) {
                view = View.inflate(getContext(), R.layout.item_kcjs, null);
                TextView title =  view.findViewById(R.id.title);
                TextView content =  view.findViewById( R.id.content);
                title.setText(item.title);
                content.setText(item.content);
            }
            addView(view);
        }

    }
}
