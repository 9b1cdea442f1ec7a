/*
 * Shows a list of NotCommentTeacherBean items, one row per bean, with agency, teacher, course,
 * category and purchase time. onCreateViewHolder inflates the row and its ViewHolder binds the
 * view fields through ButterKnife. onBindViewHolder fills the texts, loads the teacher image with
 * Glide and wires the comment button to start CommentTeacherActivity with that row's ids.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.activity.CommentTeacherActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.data.NotCommentTeacherBean;

public class WaitCommentTeacherAdapter extends BaseRecyclerViewAdapter<NotCommentTeacherBean> {
    /**
     * Used for inflating, for Glide loads and for starting CommentTeacherActivity.
     */
    Context mContext;

    public WaitCommentTeacherAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row root's layout params against the
        // RecyclerView but leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_comment_teacher, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<NotCommentTeacherBean> {
        @BindView(R2.id.cover)
        ImageView coverIv;
        @BindView(R2.id.kcmc)
        TextView kcmcTv;
        @BindView(R2.id.item_xkd_name)
        TextView jgmcTv;
        @BindView(R2.id.username)
        TextView nameTv;
        @BindView(R2.id.fl)
        TextView flTv;
        @BindView(R2.id.time)
        TextView timeTv;
        @BindView(R2.id.add_comment)
        TextView commentTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Assigns the seven @BindView fields, which stay null until this runs, so it must
            // finish before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(NotCommentTeacherBean data, int position) {
            // Concatenating with "" turns any getter value into a String; a null value shows as
            // the text "null".
            jgmcTv.setText("" + data.getAgency_name());
            // The image URL is the album path with "!ys-60" appended.
            Glide.with(mContext).load(data.getTeacher_albums() + "!ys-60")
                    .fallback(R.mipmap.icon_banner_defa)
                    .into(coverIv);
            nameTv.setText("" + data.getTeahcer_name());
            kcmcTv.setText("" + data.getCourse_name());
            flTv.setText("" + data.getCategory_text());
            timeTv.setText(data.getPay_at() + " 购买了该教师的课程");
            // The lambda captures this row's data, so every rebind replaces the listener and the
            // comment screen gets the ids of the item shown now. All extras are strings, and
            // numeric ids become text by concatenation.
            commentTv.setOnClickListener(e->{
                Bundle bundle = new Bundle();
                bundle.putString("orgname", data.getAgency_name());
                bundle.putString("orgid", data.getAgency_id() + "");
                bundle.putString("teacherid", data.getTeacher_id());
                bundle.putString("order_child_id", data.getOrder_child_id() + "");
                Intent intent = new Intent(mContext, CommentTeacherActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }
    }
}
