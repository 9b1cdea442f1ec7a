/*
 * Shows a list of TimeTableCourseBean entries, inflated from item_course_learing_list. The rows
 * have the same view ids as the finished-course list but no click handling. Each holder binds its
 * views in the constructor. On each bind it writes the courtable's title and course title, or
 * empty text when there is no courtable, and then the entry's name. Two of the bound views are
 * never written here.
 */
package com.evdafen.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.TimeTableCourseBean;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;

public class CourseTableLearingAdapter extends BaseRecyclerViewAdapter<TimeTableCourseBean> {
    /**
     * Only used to inflate rows.
     */
    Context mContext;

    public CourseTableLearingAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the item root's layout_ attributes are dropped and default layout
        // params are used.
        return new ViewHolder(View.inflate(mContext, R.layout.item_course_learing_list,null));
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
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(TimeTableCourseBean data, int position) {
            if (data.getCourtable() != null) {
                // A null value shows as "null". Without a courtable, the title and course name
                // are cleared.
                mTitleTv.setText(""+data.getCourtable().getTitle());
                mNameTv.setText(""+data.getCourtable().getCourse_title());
            } else {
                mTitleTv.setText("");
                mNameTv.setText("");
            }
            // Set for every row regardless of the courtable. A null name becomes the text "null".
            mBabyNameTv.setText(""+data.getName());
        }
    }
}
