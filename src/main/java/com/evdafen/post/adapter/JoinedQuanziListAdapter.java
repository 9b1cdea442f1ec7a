/*
 * Shows circles as RecyclerView rows of name and follower count, one QuanziBean per row.
 * onCreateViewHolder inflates item_joined_quanzi without a parent, and ViewHolder binds its two
 * text views through ButterKnife before each bind fills them.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.post.R;
import com.evdafen.post.R2;

public class JoinedQuanziListAdapter extends BaseRecyclerViewAdapter<QuanziBean> {
    Context mContext;

    public JoinedQuanziListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_joined_quanzi, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<QuanziBean> {
        @BindView(R2.id.joined_quanzi_item_content)
        TextView nameTv;
        @BindView(R2.id.joined_quanzi_item_remark)
        TextView countTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(QuanziBean data, int position) {
            // The empty-string prefix turns a null name into the text "null" instead of passing
            // null to setText.
            nameTv.setText("" + data.getName());
            // A focus_count of 5 reads "圈子 · 5人加入收藏".
            countTv.setText("圈子 · " + data.getFocus_count() + "人加入收藏");
        }
    }
}
