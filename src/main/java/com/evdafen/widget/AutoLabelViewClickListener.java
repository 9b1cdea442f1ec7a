package com.evdafen.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Holds the values known when a label's view was set up. A click passes them back to the owning
 * AutoLabelView unchanged, together with the clicked view.
 */
public final class AutoLabelViewClickListener implements View.OnClickListener {
    private final AutoLabelView owner;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final List items;
    private final String firstText;
    private final String secondText;
    private final TextView textView;
    private final int position;

    public AutoLabelViewClickListener(AutoLabelView autoLabelView, LinearLayout linearLayout, LinearLayout linearLayout2, List list, String str, String str2, TextView textView, int i) {
        this.owner = autoLabelView;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.items = list;
        this.firstText = str;
        this.secondText = str2;
        this.textView = textView;
        this.position = i;
    }

    public final void onClick(View it) {
        owner._lambda$setCourceSearchView$2$AutoLabelView(firstLayout, secondLayout, items, firstText, secondText, textView, position, it);
    }
}
