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
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.data.YxLiveCourseBean;

/**
 * 正在直播
 */
public class YxLivingCourseAdapter extends BaseRecyclerViewAdapter<YxLiveCourseBean> {
    Context mContext;

    public YxLivingCourseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params declared on the
        // item's root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_living_course_layout, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<YxLiveCourseBean> {
        @BindView(R.id.wdqz_img_cover)
        RoundedImageView mCoverIV;
        @BindView(R.id.icon_iuv)
        RoundedImageView agencyIconIv;
        @BindView(R.id.liv_c_name)
        TextView nametv;
        @BindView(R.id.gaoqing_d)
        TextView cnameTv;
        @BindView(R.id.live_title)
        TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(YxLiveCourseBean data, int position) {
            // The cover skips both memory and disk cache, so every bind fetches it again. With an
            // empty cover the view's pending load is replaced and its drawable is cleared.
            if (!TextUtils.isEmpty(data.getLive_cover())) {
                Glide.with(mContext).load(data.getLive_cover())
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mCoverIV);
            } else {
                Glide.with(mContext).load((String) null).into(mCoverIV);
            }
            // Without an agency, the name and logo are cleared.
            if (data.getAgency() != null) {
                Glide.with(mContext).load(data.getAgency().getLogo_full_url() + "!ys-60").into(agencyIconIv);
                nametv.setText(data.getAgency().getName());
            } else {
                Glide.with(mContext).load((String) null).into(agencyIconIv);
                nametv.setText("");
            }
            cnameTv.setText(data.getC3_text());
            titleTv.setText(data.getTitle());
        }
    }
}
