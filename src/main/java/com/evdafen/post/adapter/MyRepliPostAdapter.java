/*
 * Lists the user's replies and comments on posts, one TieziRepyBean per row with its text, post
 * title, time and a delete button. Each bind fills the row, and a reply to another user gets
 * colored spans for the reply prefix and the username. Delete clicks are passed to the
 * OnDeleteClick set with setOnDeleteOnClick.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.data.TieziRepyBean;
import com.evdafen.util.StringUtil;

public class MyRepliPostAdapter extends BaseRecyclerViewAdapter<TieziRepyBean> {
    public MyRepliPostAdapter(Context context) {
        mContext = context;
    }

    /**
     * Gets the bean of the row whose delete button was tapped; the adapter neither removes the row
     * nor sends a request.
     */
    public interface OnDeleteClick {
        void onDelete(TieziRepyBean data);
    }

    private OnDeleteClick mOnClick;

    public void setOnDeleteOnClick(OnDeleteClick onClick) {
        mOnClick = onClick;
    }

    /**
     * Set only in the constructor and used for inflating rows.
     */
    Context mContext;

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_myreply_layout, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<TieziRepyBean> {
        @BindView(R2.id.repy_title)
        TextView titleTv;
        @BindView(R2.id.repy_tiezi)
        TextView postTitleTv;

        @BindView(R2.id.repy_time)
        TextView timeTv;
        @BindView(R2.id.repy_delete)
        TextView deleteTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final TieziRepyBean data, int position) {
            // Without post info, the post title is cleared.
            if (data.getPost_info() != null) {
                postTitleTv.setText("" + data.getPost_info().getPost_title());
            } else {
                postTitleTv.setText("");
            }
            timeTv.setText("" + data.getCreated_at_text());

            // Reply rows get a prefix and comment rows plain content; any other type leaves
            // titleTv as the recycled row last had it.
            if ("reply".equals(data.getType())) {
                if (data.getTo_user_info() != null) {
                    String sourceLableText = "回复@" + data.getTo_user_info().getUsername() + "：" + data.getContent();
                    String replaceText = "@" + data.getTo_user_info().getUsername();
                    SpannableString replaceSpanText = new SpannableString(sourceLableText);
                    ForegroundColorSpan grayColor = new ForegroundColorSpan(Color.parseColor("#666666"));//前景颜色
                    // For username Ann the text is "回复@Ann：..." and replaceText "@Ann" has length
                    // 4, so gray covers 0 to 6, which is "回复@Ann", and blue then recolors 2 to 6,
                    // which is "@Ann".
                    replaceSpanText.setSpan(grayColor, 0, replaceText.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan bluekColor = new ForegroundColorSpan(Color.parseColor("#3486FF"));//前景颜色
                    replaceSpanText.setSpan(bluekColor, 2, replaceText.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleTv.setText(replaceSpanText);
                } else {
                    // With no target user, the "我的回复：" prefix is colored through StringUtil and
                    // the content follows it.
                    String sourceLableText = "我的回复：" + data.getContent();
                    String replaceText = "我的回复：";
                    StringUtil.setSpannColorText(Color.parseColor("#595959"),
                            sourceLableText, replaceText, titleTv);
                }
            } else if ("comment".equals(data.getType())) {
                titleTv.setText("" + data.getContent());
            }
            // With no listener set, the delete button does nothing.
            deleteTv.setOnClickListener(e -> {
                if (null != mOnClick) {
                    mOnClick.onDelete(data);
                }
            });
        }
    }
}
