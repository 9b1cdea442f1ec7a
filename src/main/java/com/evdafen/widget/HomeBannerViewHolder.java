/*
 * Adapts AdsBean items into pages for an MZBanner. createView inflates one page and keeps its
 * ImageView in a field, and onBind loads the ad image into that view and sets a click handler that
 * routes by the ad's type. Type 1 opens a web container with the ad's URL, 2 an agency detail, 3 a
 * course detail, 4 an ARouter path, 5 YxLiveActivity and 6 LivePlayerActivity. Types 2, 3 and 6
 * need a non-null content object, and an unlisted type does nothing on click. Because mImageView
 * is a field, onBind must follow createView on the same holder.
 */
package com.evdafen.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.YxLiveActivity;
import com.evdafen.base.data.AdsBean;
import com.evdafen.common.activity.WebViewContainerActivity;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class HomeBannerViewHolder implements MZViewHolder<AdsBean> {
    private Context mContext;
    private List<AdsBean> bannerList;
    View mView;
    private ImageView mImageView;

    public HomeBannerViewHolder(Context context, List<AdsBean> bannerList) {
        this.bannerList = bannerList;
        this.mContext = context;
    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and the
        // banner's container decides the page size.
        mView = LayoutInflater.from(context).inflate(com.evdafen.business.R.layout.home_banner_header, null);
        mImageView = (ImageView) mView.findViewById(com.evdafen.business.R.id.home_banner_img);

        // Set in code, so it overrides any scale type declared in the layout.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mView;
    }

    @Override
    public void onBind(Context context, int position, AdsBean data) {
        // A fixed suffix is appended to the full image URL before loading.
        String realUrl = data.getFull_image() + "!ys-60";
        // Memory and disk caching are both off, so every bind fetches the image again. The load
        // uses the constructor's context rather than the one passed to onBind.
        Glide.with(mContext).load(realUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mImageView);
        // The listener is replaced on each bind and captures this call's data, so a click always
        // acts on the ad most recently bound to the page.
        mImageView.setOnClickListener(e -> {
            if (data.getType() == 4) {
                ARouter.getInstance().build("/yxtestnew/main/activity").navigation();
            } else if (data.getType() == 1) {
                Intent intent = new Intent(mContext, WebViewContainerActivity.class);
                intent.putExtra("linkUrl", data.getUrl_address());
                mContext.startActivity(intent);
            } else if (data.getType() == 2) {
                if (data.getContent() != null) {
                    Bundle bundle = new Bundle();
                    // Types 2 and 3 send the same orgid and courseid extras, and only the target
                    // activity differs.
                    bundle.putString("orgid", data.getContent().getAgency_id());
                    bundle.putString("courseid", data.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, AgencyDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } else if (data.getType() == 3) {
                if (data.getContent() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", data.getContent().getAgency_id());
                    bundle.putString("courseid", data.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            } else if (data.getType() == 5) {
                Intent intent = new Intent(mContext, YxLiveActivity.class);
                mContext.startActivity(intent);
            } else if (data.getType() == 6) {
                if (data.getContent() != null) {
                    Bundle bundle = new Bundle();
                    // The live player gets different keys: agencyid, and roomid filled from the
                    // content's course id.
                    bundle.putString("agencyid", data.getContent().getAgency_id());
                    bundle.putString("roomid", data.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, LivePlayerActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
