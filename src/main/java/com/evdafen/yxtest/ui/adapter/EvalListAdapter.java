package com.evdafen.yxtest.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.Constants;
import com.evdafen.util.PreferencesUtils;
import com.evdafen.yxtest.R;
import com.evdafen.yxtest.data.EvalColBean;
import com.evdafen.yxtest.data.EvalItemBean;
import com.evdafen.yxtest.data.ItemBean;
import com.evdafen.yxtest.ui.activity.AnswerTestActivity;
import com.evdafen.yxtest.ui.activity.TestResultActivity;
import com.evdafen.yxtest.ui.activity.TestResultWaitPayActivity;
import com.evdafen.yxtest.widget.DialogYxTestPop;

/**
 * The evaluation shown inside DialogYxTestPop: the same summary row as the list
 * (EvalListAdapterV2), followed by one row per test item that starts, resumes or opens the result
 * of that item and closes the dialog.
 */
public class EvalListAdapter extends EvalListAdapterV2 {

    private final DialogYxTestPop mPop;

    public EvalListAdapter(Activity context, DialogYxTestPop pop) {
        super(context);
        mPop = pop;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(LayoutInflater.from(mContext).inflate(R.layout.item_evl_child_v2, root, false));
        LinearLayout itemsLin = new LinearLayout(mContext);
        itemsLin.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemsLin);
        return new ItemsHolder(root, itemsLin);
    }

    class ItemsHolder extends ViewHolder {
        private final LinearLayout mItemsLin;

        ItemsHolder(View view, LinearLayout itemsLin) {
            super(view);
            mItemsLin = itemsLin;
        }

        @Override
        public void onBindViewHolder(EvalColBean data, int position) {
            super.onBindViewHolder(data, position);
            // This row is already the dialog's content, so its "look" button has nothing to open
            mLookTv.setVisibility(View.GONE);
            mItemsLin.removeAllViews();
            for (EvalItemBean item : data.getItem()) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.item_evl_item, mItemsLin, false);
                bindItem(row, item);
                mItemsLin.addView(row);
            }
        }
    }

    private void bindItem(View row, EvalItemBean item) {
        TextView titleTv = row.findViewById(R.id.eval_item_title);
        TextView stateTv = row.findViewById(R.id.eval_item_state);
        TextView actionTv = row.findViewById(R.id.eval_item_action);
        ItemBean info = item.getItem();
        titleTv.setText(info == null ? "" : "" + info.getTitle());
        stateTv.setText(item.getStatus_text() == null ? "" : item.getStatus_text());
        // ans_status 3 means every question is answered
        if (item.getAns_status() == 3) {
            actionTv.setText(item.getPayment_status() == 3 ? "查看报告" : "去支付");
        } else if (item.getAns_status() == 2) {
            actionTv.setText("继续测评");
        } else {
            actionTv.setText("开始测评");
        }
        row.setOnClickListener(v -> openItem(item));
    }

    /**
     * Unfinished items open the answer screen at the first unanswered question; finished ones open
     * the report when paid (payment_status 3), else the blurred preview that leads to paying.
     * Stores first what those screens read from the preferences: the tester's age
     * (TestResultActivity) and the item's prices and contents (YxPayActivity).
     */
    private void openItem(EvalItemBean item) {
        ItemBean info = item.getItem();
        if (info == null) {
            return;
        }
        mContext.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(Constants.SP_KEY_TESTAGE, item.getAge()).apply();
        // "price_deleted_price_promote_price"; a null value removes the key
        PreferencesUtils.putString(mContext, Constants.SP_KEY_PRICE, info.getPrice() == null ? null
                : info.getPrice() + "_" + info.getDeleted_price() + "_" + info.getPromote_price());
        PreferencesUtils.putString(mContext, Constants.SP_KEY_QUES, info.getDescriptions());

        Bundle bundle = new Bundle();
        bundle.putInt("eduid", item.getEu_id());
        bundle.putString("questionType", info.getSubjectcode());
        bundle.putInt("payment_status", item.getPayment_status());
        Class<?> target;
        if (item.getAns_status() != 3) {
            bundle.putInt("status", item.getAns_status());
            bundle.putInt("answnum", item.getAns_num());
            target = AnswerTestActivity.class;
        } else if (item.getPayment_status() == 3) {
            target = TestResultActivity.class;
        } else {
            target = TestResultWaitPayActivity.class;
        }
        Intent intent = new Intent(mContext, target);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        mPop.dismiss();
    }
}
