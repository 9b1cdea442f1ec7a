/*
 * Lays out caller-supplied names as chips inside a FlexboxLayout. setData clears this view,
 * inflates the flex container, and adds one item_flaox chip per DataItem in list order. The
 * container is attached last.
 */
package com.evdafen.edu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evdafen.yxtest.R;

import java.util.List;

public class YxC05View extends LinearLayout {
    public YxC05View(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public YxC05View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public YxC05View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setData(List<DataItem> datas ) {
        removeAllViews();
        View view = View.inflate(getContext(), R.layout.container_flextboxlayout, null);
        FlexboxLayout flexboxLayout = view.findViewById(R.id.flexbox_layout_root);
        // datas must be non-null because its size is read directly; an empty list attaches an
        // empty flex container.
        for (int i = 0; i < datas.size(); i++) {
            DataItem item = datas.get(i);
            View child = View.inflate(getContext(), R.layout.item_flaox, null);
            TextView tv = child.findViewById(R.id.texiov);
            // Only name reaches the screen; the "" prefix shows a null name as the word null.
            tv.setText("" + item.name);
            flexboxLayout.addView(child);
        }
        addView(view);
    }

    /**
     * Holds one chip's id and display name, both given at construction.
     */
    public static class DataItem {
        public  String id;
        public  String name;

        public DataItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
