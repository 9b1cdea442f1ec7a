/*
 * Shows a list of question-and-answer pairs, one row per FAQBean. onCreateViewHolder inflates a
 * row and hands it to the holder, whose constructor binds the two text views. onBindViewHolder
 * then fills them, using a fixed placeholder text in place of an empty or null question or answer.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.FAQBean;

public class FAQAdapter extends BaseRecyclerViewAdapter<FAQBean> {

    Context mContext;

    public FAQAdapter(Context contxtt) {
        mContext = contxtt;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_more_cjwd, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<FAQBean> {

        @BindView(R.id.item_name_cjwd)
        TextView questionTv;
        @BindView(R.id.item_name_answer)
        TextView answerTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(FAQBean faq, int position) {
            // TextUtils.isEmpty is true for both null and the empty string, so either case shows
            // the placeholder instead of blank text.
            String question = TextUtils.isEmpty(faq.getQuestion()) ? "暂无" : faq.getQuestion();
            questionTv.setText(question);
            String answer = TextUtils.isEmpty(faq.getAnswer()) ? "暂无" : faq.getAnswer();
            answerTv.setText(answer);
        }
    }
}
