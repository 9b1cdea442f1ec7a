/*
 * Shows live courses as rows with a Glide-loaded cover, a category text and a title, using holders
 * filled by ButterKnife and refreshed per item in onBindViewHolder. The holders here are
 * recyclable, so every bind sets the cover in both branches. The context given to the constructor
 * is used both for inflation and for every Glide request.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.data.BLiveCourseBean;

public class AgencyLivingCourseAdapter extends BaseRecyclerViewAdapter<BLiveCourseBean> {

    /**
     * Context used for inflation and as the Glide request scope.
     */
    Context mContext;

    public AgencyLivingCourseAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, so layout params declared
        // on the root of item_living_course_layout are applied.
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_living_course_layout, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<BLiveCourseBean> {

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

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void onBindViewHolder(BLiveCourseBean data, int position) {

            // With an empty cover URL a null load cancels any pending request and clears the
            // previous row's image.
            if (!TextUtils.isEmpty(data.getLive_cover())) {
                // Memory and disk caching are both skipped, so each bind fetches the cover again.
                Glide.with(mContext).load(data.getLive_cover()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(mCoverIV);
            } else {
                Glide.with(mContext).load((String) null).into(mCoverIV);
            }


            // A null text from the bean shows as empty text in the TextView.
            cnameTv.setText(data.getC3_text());
            titleTv.setText(data.getTitle());
        }
    }
}
