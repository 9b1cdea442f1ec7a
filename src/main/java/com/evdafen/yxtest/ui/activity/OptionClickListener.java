package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.data.OptionsBean;

/**
 * Holds the option's position, bean and views captured when the listener is made. A click passes
 * these on unchanged.
 */
public final class OptionClickListener implements View.OnClickListener {
    private final AnswerTestActivity.MyPagerAdapter adapter;
    private final int position;
    private final OptionsBean bean;
    private final TextView textView;
    private final LinearLayout layout;

    public OptionClickListener(AnswerTestActivity.MyPagerAdapter adapter, int position, OptionsBean bean, TextView textView, LinearLayout layout) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.textView = textView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is passed last, after the captured values.
        this.adapter.onItemClick(this.position, this.bean, this.textView, this.layout, view);
    }
}
