/*
 * Fills rows of a RecyclerView list of question records, using the same row layout as the
 * evaluation list. Each holder shows the evaluation time, the project category name, the
 * evaluated-over-child counts, the result count, and a payment label taken from the record's
 * order. Tapping the look view starts YxTestQuestionListActivity with the record's id under the
 * key euid. Creating holders, asking for view types and binding rows each write an error-level log
 * line tagged KODSA.
 */
package com.evdafen.yxtest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.R2;
import com.evdafen.yxtest.data.YxTestQuestionBean;
import com.evdafen.yxtest.ui.activity.YxTestQuestionListActivity;

public class YxTestEvalQuesAdapter extends BaseRecyclerViewAdapter<YxTestQuestionBean> {
    /**
     * This Activity is used to inflate rows and to start the next screen when a row is tapped.
     */
    Activity mContext;

    public YxTestEvalQuesAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Reuses the evaluation list's row layout, so every id bound in ViewHolder must exist in
        // that layout.
        View view = inflater.inflate(R.layout.item_evl_child_v2, parent, false);
        Log.e("KODSA", "onCreateViewHolder()");
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("KODSA", "getItemViewType()");
        // Returns the base adapter's type unchanged; the override only adds the log line.
        return super.getItemViewType(position);
    }

    class ViewHolder extends BaseRecyclerViewHolder<YxTestQuestionBean> {
        @BindView(R2.id.kscpsj)
        TextView mKscpsjTv;
        @BindView(R2.id.cp_name)
        TextView mCpNameTv;
        @BindView(R2.id.ttjd_item)
        TextView mCpjdTv;
        @BindView(R2.id.bgfs_item)
        TextView mBgNumTv;
        @BindView(R2.id.age_info_is)
        TextView mBabyInfoTv;
        @BindView(R2.id.look_goto)
        SuperTextView mLookTv;
        @BindView(R2.id.pay_state)
        TextView mStateTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(YxTestQuestionBean data, int position) {
            Log.e("KODSA", "onBindViewHolder()");
            // eval_at is shown exactly as given, with no timestamp conversion.
            mKscpsjTv.setText("开始测试时间：" + data.getEval_at());
            // The name is set when a project is present and cleared otherwise.
            if (data.getProject() != null) {
                mCpNameTv.setText("" + data.getProject().getCate_name());
            } else {
                mCpNameTv.setText("");
            }
            // The counts come straight from the record, for example 3/5, instead of being counted
            // from an item list.
            mCpjdTv.setText(data.getEval_num() + "/" + data.getChild_num());
            mBgNumTv.setText(data.getRet_num() + "");

            // No order clears the label. Status 3 shows paid and 1 shows unpaid; any other status
            // also clears the label.
            if (data.getOrder() == null) {
                mStateTv.setText("");
            } else if (data.getOrder().getPayment_status() == 3) {
                mStateTv.setText("已支付");
                // Text colour is set only in the paid and unpaid branches, so the cleared branches
                // keep whatever colour the reused view last had.
                mStateTv.setTextColor(Color.parseColor("#FFFF5C40"));
            } else if (data.getOrder().getPayment_status() == 1) {
                mStateTv.setText("未支付");
                mStateTv.setTextColor(Color.parseColor("#ff3486ff"));
            } else {
                mStateTv.setText("");
            }

            // The listener is rebuilt on each bind, so a reused row always starts the activity
            // with the id of the record it currently shows.
            mLookTv.setOnClickListener(e -> {
                Bundle bundle = new Bundle();
                bundle.putInt("euid", data.getId());
                Intent intent = new Intent(mContext, YxTestQuestionListActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }
    }
}
