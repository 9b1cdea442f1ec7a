/*
 * Renders one home-page AdsBean as a banner page and sends a tap to a screen chosen by the ad's
 * type code. initView finds the rounded image view and sets its crop mode. updateUI then loads the
 * ad's full image and installs a click listener that reads the same bean when the tap happens.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdafen.activity.AgencyDetailActivity;
import com.evdafen.activity.CourseDetailActivity;
import com.evdafen.activity.YxLiveActivity;
import com.evdafen.base.data.AdsBean;
import com.evdafen.business.R;
import com.evdafen.common.activity.WebViewContainerActivity;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.widget.RoundImageView;

import java.util.List;

public class NetWorkImageHolderViewHome extends Holder<AdsBean> {

    private RoundImageView imageView;
    private Context mContext;
    ConvenientBanner banner;
    List<AdsBean> datas;

    public NetWorkImageHolderViewHome(Context context, View itemView, ConvenientBanner banner, List<AdsBean> urls) {
        super(itemView);
        mContext = context;
        this.banner = banner;
        datas = urls;
    }

    @Override
    protected void initView(View itemView) {

        imageView = (RoundImageView) itemView.findViewById(R.id.home_banner_img);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void updateUI(AdsBean banner) {
        // Inside updateUI and its click lambda, the name banner means the AdsBean parameter, which
        // hides the ConvenientBanner field of the same name.
        String url = banner.getFull_image()+"!ys-60";
        // Memory and disk caching are both turned off, so every bind fetches the image over the
        // network again; no placeholder or fallback drawable is given here.
        Glide.with(mContext)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

        // Type codes handled: 1 opens a web page, 2 AgencyDetailActivity, 3 CourseDetailActivity,
        // 4 an ARouter path, 5 YxLiveActivity and 6 LivePlayerActivity. Any other code, or a null
        // content for types 2, 3 and 6, makes the tap do nothing.
        imageView.setOnClickListener(e->{
            if(banner.getType()==4){
                // Opens the target by route path instead of by class, so the screen must be
                // registered under exactly this path string.
                ARouter.getInstance().build("/yxtestnew/main/activity").navigation();
            }else if(banner.getType()==1){
                // The ad's address goes in the extra key linkUrl; type 1 does not read getContent,
                // so it works even when content is null.
                Intent intent = new Intent(mContext, WebViewContainerActivity.class);
                intent.putExtra("linkUrl",banner.getUrl_address());
                mContext.startActivity(intent);
            }else if(banner.getType()==2){
                // Types 2 and 3 send the same orgid and courseid extras and differ only in the
                // activity they start.
                if (banner.getContent()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", banner.getContent().getAgency_id());
                    bundle.putString("courseid", banner.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, AgencyDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }else if(banner.getType()==3){
                if (banner.getContent()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", banner.getContent().getAgency_id());
                    bundle.putString("courseid", banner.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }else if(banner.getType()==5){//最新直播
                // No extras are added, so the screen opens without any data from this ad.
                Intent intent = new Intent(mContext, YxLiveActivity.class);
                mContext.startActivity(intent);
            }else if(banner.getType()==6){//直播
                if (banner.getContent()!=null){
                    // Live ads reuse the course id as roomid and send the agency id as agencyid,
                    // which are different keys from the orgid and courseid used for types 2 and 3.
                    Bundle bundle = new Bundle();
                    bundle.putString("agencyid", banner.getContent().getAgency_id());
                    bundle.putString("roomid", banner.getContent().getCourse_id());
                    Intent intent = new Intent(mContext, LivePlayerActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
