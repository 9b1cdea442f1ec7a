/*
 * Fills RecyclerView rows from AgencyBean records using the item_search_home_organization layout.
 * Each ViewHolder is bound to its views by ButterKnife in its constructor, and onBindViewHolder
 * writes one bean into them when the row is shown. The cover is loaded through Glide on the
 * adapter's Context with !sm added to the URL, and icon_banner_defa is shown until it arrives.
 * Unlike HomeListAdapter, the address comes straight from two bean fields and courses go to
 * setCourceSearchView.
 */
package com.evdafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.TagBean;
import com.evdafen.util.StringUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.data.AutoLabelData;

import java.util.ArrayList;
import java.util.List;

public class  HomeSearchListAdapter extends BaseRecyclerViewAdapter<AgencyBean> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without the parent argument, so it starts detached from the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_search_home_organization, null);
        return new ViewHolder(view);
    }

    /**
     * Must be set before the first row is created; inflation and every Glide load go through it.
     */
    Context mContext;

    public HomeSearchListAdapter(Context context) {
        mContext = context;
    }

    class ViewHolder extends BaseRecyclerViewHolder<AgencyBean> {

        @BindView(R2.id.item_home_org_name)
        TextView nameTv;
        @BindView(R2.id.item_home_org_address)
        TextView addressTv;
        @BindView(R2.id.item_home_org_imgurl)
        ImageView picUrlIv;
        @BindView(R2.id.is_chain)
        TextView isChainTv;
        @BindView(R2.id.home_list_autolabelview)
        AutoLabelView labelView;
        @BindView(R2.id.home_grg_grade)
        AutoLabelView gradeLabelview;
        @BindView(R2.id.home_distance)
        TextView distanceTv;
        @BindView(R2.id.home_item_pjcost)
        TextView pjxfTv;
        @BindView(R2.id.home_item_pjzs)
        TextView pjzsTv;
        @BindView(R2.id.item_home_al)
        AutoLabelView courceLv;
        @BindView(R2.id.div_line)
        View divLiner;
        @BindView(R2.id.home_item_rjxf)
        TextView rjxfTv;
        @BindView(R2.id.labeld)
        TextView labelTv;
        @BindView(R2.id.is_live_icon)
        View liveLabel;

        ViewHolder(View itemView) {
            super(itemView);
            // Runs after super(itemView), so all fourteen @BindView fields point into this row
            // before the first bind.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(AgencyBean data, int position) {
            //是否是直播中
            if (data.getEnable_live() == 1) {
                liveLabel.setVisibility(View.VISIBLE);
            } else {
                liveLabel.setVisibility(View.GONE);
            }
            //机构名称
            String name = TextUtils.isEmpty(data.getName()) ? "暂无名称" : data.getName();
            nameTv.setText(name);
            //机构地址
            String address = TextUtils.isEmpty(data.getAddress()) ? "暂无地址" : data.getAddress();
            // An empty address becomes placeholder text, and getAddress_info is appended directly
            // with no separator between the two.
            addressTv.setText(address + data.getAddress_info());
            //平均价格
            String rjxf = TextUtils.isEmpty(data.getAvg_price()) ? "0" : data.getAvg_price();
            String realpj = rjxf;
            // Example: 120.00 displays as ￥120/人, 99.50 is unchanged, and an empty price shows
            // ￥0/人.
            if (rjxf.endsWith(".00")) {
                realpj = rjxf.replace(".00", "");
            }
            rjxfTv.setText("￥" + realpj + "/人");
            String pj = data.getZh_star() + "分";
            pjxfTv.setText(pj);
            //评论数
            pjzsTv.setText(data.getAppraises() + "人评价");
            //距离
            distanceTv.setText(StringUtil.calDistance(data.getDistance()));
            //评分
            gradeLabelview.setGradeView(data.getZh_star());

            //拼接主营类目与街道

            StringBuilder sb = new StringBuilder();
            // Example: street Abc街道 and category Music give Abc  |  Music; a lone street or lone
            // category appears without the separator.
            if (!TextUtils.isEmpty(data.getStreet())) {
                String street = data.getStreet();
                if (data.getStreet().endsWith("街道")) {
                    // replaceAll strips each 街道 in the street, although endsWith only checked the
                    // end.
                    street = data.getStreet().replaceAll("街道", "");
                }
                sb.append(street);
            }
            if (!TextUtils.isEmpty(data.getZy_category_name())) {

                // This tests the raw street, so a street equal to 街道 still produces a leading
                // separator.
                if (!TextUtils.isEmpty(data.getStreet())) {
                    sb.append("  |  " + data.getZy_category_name());
                } else {
                    sb.append(data.getZy_category_name());
                }
            }
            labelTv.setText(sb.toString());


            //宫格图片
            Glide.with(mContext)
                    .load(data.getCover() + "!sm")
                    .placeholder(R.mipmap.icon_banner_defa)
                    .into(picUrlIv);

            // Only divLiner's visibility follows the course list here; courceLv's visibility is
            // not changed, and setCourceSearchView is called only when courses exist.
            if (data.getCourse() != null && data.getCourse().size() > 0) {
                //放入课程
                courceLv.setCourceSearchView(data.getCourse(), data.getId() + "", data.getName());
                divLiner.setVisibility(View.VISIBLE);
            } else {
                divLiner.setVisibility(View.GONE);
            }
            //是否加盟
            if (data.getIs_chain() == 2) {
                // The chain marker shows for an is_chain value of 2 only.
                isChainTv.setVisibility(View.VISIBLE);
            } else {
                isChainTv.setVisibility(View.GONE);
            }
            //标签
            if (data.getTag() != null) {
                // At most three tags are kept, taken from indices 0 to 2.
                List<AutoLabelData> datas = new ArrayList<>();
                for (int i = 0; i < data.getTag().size(); i++) {
                    if (i < 3) {
                        TagBean tagBean = data.getTag().get(i);
                        String title = tagBean.getName();
                        datas.add(new AutoLabelData(title, tagBean));
                    }
                }
                labelView.setFlexLayout(datas, R.layout.item_home_list_label, null);
            } else {
                // Passing an empty list instead of skipping the call clears labels that a recycled
                // row kept from its previous bean.
                labelView.setFlexLayout(new ArrayList<AutoLabelData>(), R.layout.item_home_list_label, null);
            }
        }
    }


}
