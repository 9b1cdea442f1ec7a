/*
 * Shows searched circles as RecyclerView rows, one per SearchQuanziBean, with its name, counts and
 * a follow toggle. onCreateViewHolder inflates the row, and ViewHolder binds its views through
 * ButterKnife and then fills them on each bind. Follow clicks go to the listener set through
 * setOnFocusClickListener, after a confirmation dialog when the circle is already followed. The
 * adapter itself never changes the follow state.
 */
package com.evdafen.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.data.SearchQuanziBean;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.datepick.DialogPop;

public class CircleListAdapter extends BaseRecyclerViewAdapter<SearchQuanziBean> {
    Context mContext;

    public CircleListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Gets the clicked bean and its follow button; the adapter leaves the request and any
     * restyling to the implementer.
     */
    public interface OnFocusClickListener {
        void onClick(SearchQuanziBean bean, SuperTextView focusTv);
    }

    OnFocusClickListener mCallback;

    public void setOnFocusClickListener(OnFocusClickListener callback) {
        mCallback = callback;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_circle_list, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerViewHolder<SearchQuanziBean> {
        @BindView(R2.id.circle_title)
        TextView titleTv;
        @BindView(R2.id.circle_title_content)
        TextView contentTv;
        @BindView(R2.id.fa_focus)
        SuperTextView focusTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final SearchQuanziBean bean, int position) {
            titleTv.setText("#" + bean.getName() + "#");
            contentTv.setText(bean.getPost_count() + "帖子 · " + bean.getFocus_count() + "人关注 · " + bean.getView_count() + "浏览");

            // Any is_focus above zero counts as followed and greys the button; zero or less shows
            // the primary press color.
            if (bean.getIs_focus() > 0) {
                focusTv.setText("已关注");
                focusTv.setSolid(mContext.getResources().getColor(R.color.material_grey_400));
            } else {
                focusTv.setText("关注");
                focusTv.setSolid(mContext.getResources().getColor(R.color.colorPrimaryPress));
            }
            focusTv.setOnClickListener(e -> {
                ViewAnimationUtil.shakeMove(focusTv);
                // With no listener set, a click only plays the shake animation.
                if (mCallback != null) {
                    if(bean.getIs_focus() > 0) {
                        new XPopup.Builder(mContext)
                                .asCustom(new DialogPop(mContext, "温馨提示", "您确定要取消关注此圈子吗？", "取消关注", "再想想", new DialogPop.OnDialogClickCallback() {
                                    @Override
                                    public void onCancel() {
                                        mCallback.onClick(bean, focusTv);
                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                }))
                                .show();
                    }else{
                        mCallback.onClick(bean, focusTv);
                    }
                }
            });

        }
    }
}
