package com.evdafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The XRecyclerView of the list screens whose list sits inside a scroll view (with a
 * FullyLinearLayoutManager).
 */
public class MyXRecyclerView extends XRecyclerView {

    public MyXRecyclerView(Context context) {
        super(context);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
