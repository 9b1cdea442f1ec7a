/*
 * Lists live courses that have not started. Each row shows the subscription state, a cover, a
 * category, a title, a content line whose prefix is highlighted, and the next plan's time span
 * when the course has one. A tap on the subscription label passes the row's bean to the
 * OnSubsClick listener: unSubscribe is called when is_subscribe is 1, and subscribe otherwise. The
 * adapter does not change the flag itself, and its holders are recyclable.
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
import com.evdafen.business.R2;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.data.PlanCaptureBean;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ViewUtil;

public class AgencyLivingNotPlayCourseAdapter extends BaseRecyclerViewAdapter<BLiveCourseBean> {

    Context mContext;
    /**
     * Null until setOnSubsClickListener is called. It is read when a tap happens, so a listener
     * set later still applies to rows already bound.
     */
    private OnSubsClick mOnClick;

    public AgencyLivingNotPlayCourseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout attributes on the item layout's root element are not
        // applied.
        View view = View.inflate(mContext, R.layout.item_agency_live_notplay_layout, null);

        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<BLiveCourseBean> {

        @BindView(R2.id.time_date)
        TextView timeTv;
        @BindView(R2.id.had_subs)
        TextView hadSubsTv;
        @BindView(R2.id.home_banner_img)
        RoundedImageView coverIv;
        @BindView(R2.id.course_name_d)
        TextView categoryTv;
        @BindView(R2.id.ssbname)
        TextView titleTv;
        @BindView(R2.id.zbsj)
        TextView contentTv;
        @BindView(R2.id.goto_second_poae)
        TextView ckxqTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(BLiveCourseBean data, int position) {
            // Only 1 counts as subscribed; any other value gets the other icon and label.
            if (data.getIs_subscribe() == 1) {
                ViewUtil.changeDrawable(hadSubsTv, R.mipmap.subscribed_icon,mContext, 0);
                hadSubsTv.setText("已订阅");
            } else {
                ViewUtil.changeDrawable(hadSubsTv, R.mipmap.subtion_icon,mContext, 0);
                hadSubsTv.setText("未订阅");
            }

            if (!TextUtils.isEmpty(data.getCover_path())) {
                // The suffix is appended to the stored path, and both memory and disk caching are
                // skipped, so each bind fetches the cover again.
                Glide.with(mContext).load(data.getCover_path() + "!ys-60").skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(coverIv);
            }

            // The prefix and the title form one string. The same prefix is passed to
            // StringUtil.getHighLightKeyWord as the keyword, together with the parsed colour.
            String content = "尚未开始："+data.getTitle();
            SpannableString spannableString = StringUtil.getHighLightKeyWord(Color.parseColor("#CDCDCD"), content, "尚未开始：");
            contentTv.setText(spannableString);

            PlanCaptureBean bean = data.getNext_plan();
            if (bean != null) {
                // Built as date, a middle dot and the week, then the start text, a tilde and the
                // end text. For example, pieces A, B, C and D give "A·BC~D".
                String planTyme = bean.getPlay_time_date() + "·" + bean.getPlay_time_week() + bean.getStart_at_text() + "~" + bean.getEnd_at_text();
                timeTv.setText(planTyme);
            }


            categoryTv.setText(data.getC3_text());
            titleTv.setText(data.getTitle());
            // The lambda captures this row's bean, and the branch reads its flag when the tap
            // happens.
            hadSubsTv.setOnClickListener(e -> {
                if(mOnClick != null){
                    if(data.getIs_subscribe() == 1){
                        mOnClick.unSubscribe(data);
                    }else{
                        mOnClick.subscribe(data);
                    }
                }
            });
        }

    }

    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnSubsClickListener(OnSubsClick onClick){
        this.mOnClick = onClick;
    }

    /**
     * Callbacks for the subscription label; each receives the tapped row's bean.
     */
    public interface OnSubsClick{
        void subscribe(BLiveCourseBean data);
        void unSubscribe(BLiveCourseBean data);
    }
}
