/*
 * Shows a list of SubsLiveCourseBean entries, one row each from item_living_course_layout. On each
 * bind it uses Glide to load the cover and the agency logo into rounded image views. It also sets
 * the agency name, a text from the entry and the entry's title. Both image branches load
 * something, either a URL or null, so a recycled row never keeps a previous entry's picture.
 */
package com.evdafen.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.data.SubsLiveCourseBean;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;

public class LivingCourseAdapter extends BaseRecyclerViewAdapter<SubsLiveCourseBean> {

    /**
     * Used both for inflation and as the Glide context, so image requests follow its lifecycle.
     */
    Context mContext;

    public LivingCourseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the item root keeps its layout_ attributes.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_living_course_layout, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder<SubsLiveCourseBean> {

        @BindView(R2.id.wdqz_img_cover)
        RoundedImageView mCoverIV;
        @BindView(R2.id.icon_iuv)
        RoundedImageView agencyIconIv;
        @BindView(R2.id.liv_c_name)
        TextView nametv;
        @BindView(R2.id.gaoqing_d)
        TextView cnameTv;
        @BindView(R2.id.live_title)
        TextView titleTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Cover, logo and agency name are each handled in both branches because rows are reused.
         */
        @Override
        public void onBindViewHolder(SubsLiveCourseBean data, int position) {

            // When the cover is null, a null load clears the recycled row's previous cover.
            if (data.getLive_cover() != null){
                Glide.with(mContext)
                        .load(data.getLive_cover())
                        .into(mCoverIV);
            } else {
                // The cast picks Glide's String overload. Loading null cancels any pending request
                // and clears the view.
                Glide.with(mContext).load((String) null).into(mCoverIV);
            }
            if (data.getAgency() != null){
                // The suffix is appended to the logo URL exactly as written.
                Glide.with(mContext)
                        .load(data.getAgency().getLogo_full_url()+"!ys-60")
                        .into(agencyIconIv);
                // Without an agency, the logo and name of a recycled row are cleared.
                nametv.setText(data.getAgency().getName());
            } else {
                Glide.with(mContext).load((String) null).into(agencyIconIv);
                nametv.setText("");
            }
            // TextView shows empty text for null, so these two need no null check.
            cnameTv.setText(data.getC3_text());
            titleTv.setText(data.getTitle());
        }
    }
}
