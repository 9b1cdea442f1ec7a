/*
 * Lists live courses that have not started. Each row shows the subscription state with its icon,
 * the cover, the title behind a "尚未开始：" prefix, the agency name and logo, and the category. Taps
 * on the subscription label are forwarded to an OnSubsClick listener, picking subscribe or
 * unSubscribe from the course's current is_subscribe value. The adapter never changes that value
 * itself, so the label updates only when the data is changed and the row bound again.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.YxLiveCourseBean;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewUtil;

/**
 * 未开播课程
 */
public class YxLivingNotPlayCourseAdapter extends BaseRecyclerViewAdapter<YxLiveCourseBean> {
    Context mContext;

    public YxLivingNotPlayCourseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater does not apply the item root's layout_ attributes from the
        // XML.
        View view = View.inflate(mContext, R.layout.item_agency_yx_live_notplay_layout, null);
        return new ViewHolder(view);
    }

    /**
     * subscribe is called for rows not marked subscribed and unSubscribe for rows that are.
     */
    public interface OnSubsClick{
        void subscribe(YxLiveCourseBean data);
        void unSubscribe(YxLiveCourseBean data);
    }

    /**
     * Stays null until setOnSubsClickListener is called; taps on the label do nothing meanwhile.
     */
    private OnSubsClick mOnClick;
    public void setOnSubsClickListener(OnSubsClick click){
        mOnClick = click;
    }

    class ViewHolder extends BaseRecyclerViewHolder<YxLiveCourseBean> {
        @BindView(R.id.time_date)
        TextView agencyName;
        @BindView(R.id.had_subs)
        TextView hadSubsTv;
        @BindView(R.id.home_banner_img)
        RoundedImageView coverIv;
        @BindView(R.id.course_name_d)
        TextView categoryTv;
        @BindView(R.id.ssbname)
        TextView titleTv;
        @BindView(R.id.zbsj)
        TextView contentTv;
        @BindView(R.id.goto_second_poae)
        TextView ckxqTv;
        @BindView(R.id.icon_iuv)
        RoundedImageView logoIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(YxLiveCourseBean data, int position) {
            // Only the value 1 counts as subscribed; any other value shows the unsubscribed icon
            // and text.
            if (data.getIs_subscribe() == 1){
                ViewUtil.changeDrawable(hadSubsTv,R.mipmap.subscribed_icon,mContext,0);
                hadSubsTv.setText("已订阅");
            }else{
                ViewUtil.changeDrawable(hadSubsTv,R.mipmap.subtion_icon,mContext,0);
                hadSubsTv.setText("未订阅");
            }
            // The cover gets the "!ys-60" suffix and bypasses memory and disk cache, so each bind
            // fetches it again; an empty path clears the image.
            if (!TextUtils.isEmpty(data.getCover_path())) {
                Glide.with(mContext).load(data.getCover_path()+ "!ys-60")
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(coverIv);
            } else {
                Glide.with(mContext).load((String) null).into(coverIv);
            }

            String content = "尚未开始：" + data.getTitle();
            // The full text is passed with its prefix as the keyword to highlight in colour
            // #CDCDCD.
            SpannableString span = StringUtil.getHighLightKeyWord(Color.parseColor("#CDCDCD"), content, "尚未开始：");
            contentTv.setText(span);
            data.getNext_plan();
            // Without an agency, the name and logo views are left as they are.
            if (data.getAgency() != null){
                agencyName.setText(data.getAgency().getName());
                Glide.with(mContext).load(data.getAgency().getLogo_full_url() + "!ys-60").into(logoIv);
            }
            categoryTv.setText(data.getC3_text());
            titleTv.setText(data.getTitle());
            // is_subscribe is read when the label is tapped, not when it was bound.
            hadSubsTv.setOnClickListener(e -> {
                if (mOnClick != null){
                    if (data.getIs_subscribe() == 1) {
                        mOnClick.unSubscribe(data);
                    }else{
                        mOnClick.subscribe(data);
                    }
                }
            });
        }
    }
}
