/*
 * Shows a list of TimeTableCourseBean entries, one row each, from the item_course_end_list layout.
 * Each holder gets its views from ButterKnife in its constructor. On every bind it sets the title
 * and course title from the entry's courtable and a name from the entry. It also sets a click on
 * one view that opens CourseCertificateActivity for that entry's id.
 */
package com.evdafen.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.activity.CourseCertificateActivity;
import com.evdafen.account.data.TimeTableCourseBean;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;

public class CourseTableEndAdapter extends BaseRecyclerViewAdapter<TimeTableCourseBean> {
    /**
     * Used both to inflate rows and to start the certificate screen from a click.
     */
    Context mContext;

    public CourseTableEndAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and the
        // list gives the row default layout params.
        return new ViewHolder(View.inflate(mContext, R.layout.item_course_end_list, null));
    }

    class ViewHolder extends BaseRecyclerViewHolder<TimeTableCourseBean> {

        @BindView(R2.id.logo_im)
        ImageView mImageV;
        @BindView(R2.id.idma_rtui)
        TextView mTitleTv;
        @BindView(R2.id.sajpoixx)
        TextView mNameTv;
        @BindView(R2.id.naome_iname)
        TextView mBabyNameTv;
        @BindView(R2.id.jkczs)
        TextView mJyzsTv;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding, so the views are ready
            // before any bind call.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(TimeTableCourseBean data, int position) {
            if (data.getCourtable() != null) {
                // The "" + prefix shows a null value as the text "null". Without a courtable, both
                // views are cleared.
                mTitleTv.setText("" + data.getCourtable().getTitle());
                mNameTv.setText("" + data.getCourtable().getCourse_title());
            } else {
                mTitleTv.setText("");
                mNameTv.setText("");
            }
            // The name is set on every row, with or without a courtable. A null name shows as
            // "null".
            mBabyNameTv.setText("" + data.getName());

            // The listener is replaced on each bind, so a recycled row always opens the
            // certificate for the entry it shows now. The entry's id goes in the "cid" extra.
            mJyzsTv.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, CourseCertificateActivity.class);
                intent.putExtra("cid", data.getId());
                mContext.startActivity(intent);
            });
        }
    }
}
