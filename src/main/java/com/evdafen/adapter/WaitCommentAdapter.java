/*
 * Lists bought courses in a RecyclerView, one NotCommentCourseBean per row with agency, cover,
 * course name, type badge, category and purchase time. onCreateViewHolder inflates the row and
 * ButterKnife binds its views. Tapping the row's comment label starts CommentCourseActivity with
 * the agency, course and order-child data of the bean bound at that moment.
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
import com.coorchice.library.SuperTextView;
import com.evdafen.activity.CommentCourseActivity;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.NotCommentCourseBean;
import com.evdafen.util.StrUtil;

public class WaitCommentAdapter extends BaseRecyclerViewAdapter<NotCommentCourseBean> {

    Context mContext;

    public WaitCommentAdapter(Context context) {
        mContext=context;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wait_comment_course,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<NotCommentCourseBean> {

        @BindView(R.id.coursename)
        TextView courceName;

        @BindView(R.id.xgzl_profile)
        SuperTextView kclxTv;

        @BindView(R.id.kcfl)
        TextView kcflTv;

        @BindView(R.id.gmsj)
        TextView timeTv;

        @BindView(R.id.cover)
        ImageView coverIv;

        @BindView(R.id.item_xkd_name)
        TextView jgnmaeTv;

        @BindView(R.id.add_comment)
        TextView commentTv;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(NotCommentCourseBean bean,int position) {

            jgnmaeTv.setText(bean.getAgency_name());
            // The suffix is appended to the album URL before loading; the default banner icon is
            // used as the fallback.
            Glide.with(mContext).load(bean.getCourse_albums()+"!ys-60").fallback(R.mipmap.icon_banner_defa).into(coverIv);
            courceName.setText(""+bean.getCourse_name());

            // Only course type 1 is labelled 试听课 with style 1; every other value, not just 2, gets
            // 正式课 with style 2.
            if(bean.getCourse_type() == 1){
                kclxTv.setText("试听课");
                StrUtil.setSuperTextCourseStyle(mContext.getApplicationContext(),kclxTv,1);
            } else {
                kclxTv.setText("正式课");
                StrUtil.setSuperTextCourseStyle(mContext.getApplicationContext(),kclxTv,2);
            }

            kcflTv.setText(""+bean.getCategory_text());
            // The purchase time is shown exactly as it arrives, followed by fixed text.
            timeTv.setText(bean.getPay_at()+"购买了该课程");

            // The lambda captures this bind's bean, so rebinding a reused holder replaces the
            // listener with one for the new item.
            commentTv.setOnClickListener(e->{
                Bundle bundle = new Bundle();
                bundle.putString("orgid",bean.getAgency_id());
                bundle.putString("orgname",bean.getAgency_name());
                // The course and order-child ids are turned into strings by concatenation, because
                // the extras are read as strings.
                bundle.putString("courseid",""+bean.getCourse_id());
                // The type extra is always 1 from this list.
                bundle.putInt("type",1);
                bundle.putString("orderchildid",""+bean.getOrder_child_id());
                Intent intent = new Intent(mContext, CommentCourseActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }
    }
}
