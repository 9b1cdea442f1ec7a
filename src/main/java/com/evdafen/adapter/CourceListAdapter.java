/*
 * Shows a list of courses, one row per CourseBean. Each row has a category, name, lesson and
 * sign-up counts, current and struck-through prices, a type label, and a cover image whose play
 * button appears only for video covers. onCreateViewHolder inflates a row, and the holder's
 * onBindViewHolder refills the views from the bean on each bind.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.data.CourseBean;
import com.evdafen.util.StringUtil;
import com.evdafen.widget.RoundImageView;

public class CourceListAdapter extends BaseRecyclerViewAdapter<CourseBean> {
    Context mContext;
    @Deprecated
    private int type;


    public CourceListAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the inflated row gets no LayoutParams from the parent here;
        // RecyclerView supplies default ones when it adds the view.
        View view = View.inflate(mContext, R.layout.item_cource_di, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder<CourseBean> {
        //类型
        @BindView(R.id.aooo)
        TextView typeTv;
        //标签
        @BindView(R.id.item_oas)
        TextView labelTv;
        //名字
        @BindView(R.id.item_name)
        TextView nameTv;

        //课时
        @BindView(R.id.item_ks)
        TextView zksTv;
        //报名人数
        @BindView(R.id.item_bmsr)
        TextView bmrsTv;
        //现价格
        @BindView(R.id.org_detail_jg)
        TextView xjgTv;
        //划线价
        @BindView(R.id.orgis_oidkj)
        TextView gqTv;
        //图片
        @BindView(R.id.cource_img)
        RoundImageView imageView;
        //视频播放
        @BindView(R.id.play)
        ImageButton playIb;


        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs CourceListAdapter$ViewHolder_ViewBinding, which fills the
            // @BindView fields before any bind.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(CourseBean dataBean, int position) {
            String category;
            // TextUtils.isEmpty treats null and "" alike, so either shows 暂无分类. The name below
            // follows the same rule with 暂无.
            if (TextUtils.isEmpty(dataBean.getCategory_tag())) {
                category = "暂无分类";
            } else {
                category = dataBean.getCategory_tag();
            }
            labelTv.setText(category + "");
            String name;
            if (TextUtils.isEmpty(dataBean.getName())) {
                name = "暂无";
            } else {
                name = dataBean.getName();
            }
            nameTv.setText(name);
            zksTv.setText(dataBean.getLesson() + "课时");
            bmrsTv.setText(dataBean.getRegistration_num() + "人报名");
            // The original price is shown as the current price, and the deleted price as the
            // struck-through one, both formatted by StringUtil.strConvert.
            xjgTv.setText(StringUtil.strConvert(dataBean.getOriginal_price()));
            gqTv.setText(StringUtil.strConvert(dataBean.getDeleted_price()));
            // OR-ing keeps the paint's existing flags and only adds strike-through, so repeating
            // it on every bind has no further effect.
            gqTv.getPaint().setFlags(gqTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Types 1 and 2 set both text and colour; any other type leaves typeTv as it was last
            // set.
            if (dataBean.getType() == 1) {
                typeTv.setText("试听课");
                typeTv.setTextColor(Color.parseColor("#FFB321"));
            } else if(dataBean.getType() == 2) {
                typeTv.setText("正式课");
                typeTv.setTextColor(Color.parseColor("#F8432C"));
            }
            // With a null cover, the default image is shown and the play button is hidden. Only
            // a cover type of exactly "video" shows the play button.
            if (dataBean.getCover() != null) {
                String imageUrl = dataBean.getCover().getPath();
                if ("video".equals(dataBean.getCover().getType())) {
                    playIb.setVisibility(View.VISIBLE);
                } else {
                    playIb.setVisibility(View.GONE);
                }
                Glide.with(mContext)
                        .load(imageUrl + "!ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(imageView);
            } else {
                playIb.setVisibility(View.GONE);
                // The cast selects Glide's String overload. A null model makes Glide show the
                // fallback drawable in place of any earlier image on this view.
                Glide.with(mContext)
                        .load((String) null)
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(imageView);
            }
        }
    }
}
