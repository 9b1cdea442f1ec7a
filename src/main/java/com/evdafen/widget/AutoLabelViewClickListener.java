/*
 * Captures the state of one label row when the handler is built and, on click, passes all of it
 * plus the clicked view to the owning AutoLabelView's toggleMoreCourses, so the owner decides what
 * to expand or collapse.
 */
package com.evdafen.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class AutoLabelViewClickListener implements View.OnClickListener {
    private final AutoLabelView owner;
    private final LinearLayout firstLayout;
    private final LinearLayout secondLayout;
    private final List items;
    private final String firstText;
    private final String secondText;
    private final TextView textView;
    private final int position;

    public AutoLabelViewClickListener(AutoLabelView owner, LinearLayout firstLayout, LinearLayout secondLayout, List items, String firstText, String secondText, TextView textView, int position) {
        this.owner = owner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.items = items;
        this.firstText = firstText;
        this.secondText = secondText;
        this.textView = textView;
        this.position = position;
    }

    public final void onClick(View it) {
        // The arguments go through in constructor order with the clicked view last; position is
        // the value fixed at construction, not read from the view.
        owner.toggleMoreCourses(firstLayout, secondLayout, items, firstText, secondText, textView, position, it);
    }
}
