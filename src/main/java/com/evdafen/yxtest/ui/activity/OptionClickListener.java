package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdafen.yxtest.data.OptionsBean;

/**
 * Holds the question id, option bean and views captured when the listener is made. A click passes
 * these on unchanged.
 */
public final class OptionClickListener implements View.OnClickListener {
    private final AnswerTestActivity.MyPagerAdapter adapter;
    private final int questionId;
    private final OptionsBean bean;
    private final TextView textView;
    private final LinearLayout layout;

    public OptionClickListener(AnswerTestActivity.MyPagerAdapter adapter, int questionId, OptionsBean bean, TextView textView, LinearLayout layout) {
        this.adapter = adapter;
        this.questionId = questionId;
        this.bean = bean;
        this.textView = textView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is passed last, after the captured values.
        this.adapter.onItemClick(this.questionId, this.bean, this.textView, this.layout, view);
    }
}
