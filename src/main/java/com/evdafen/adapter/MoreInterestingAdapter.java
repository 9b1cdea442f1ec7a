/*
 * Shows AgencyBean records as RecyclerView rows built from the item_gz_org layout, with an
 * Activity used for inflation and as the Glide host. Each ViewHolder gets its views from
 * ButterKnife in its constructor, and onBindViewHolder copies one bean into them when the row is
 * shown. Compared with the two adapters above, category and street have their own text views, and
 * the review count and avg_cost share one line. A distance of -1 hides the distance view, and the
 * favorite button is always hidden.
 */
package com.evdafen.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public class MoreInterestingAdapter extends BaseRecyclerViewAdapter<AgencyBean> {


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without the parent, so the row starts detached from the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_gz_org, null);
        return new ViewHolder(view);
    }

    /**
     * An Activity rather than a plain Context; assigned once and used by every Glide load.
     */
    Activity mContext;

    public MoreInterestingAdapter(Activity context) {
        mContext = context;
    }

    class ViewHolder extends BaseRecyclerViewHolder<AgencyBean> {

        @BindView(R2.id.item_home_org_name)
        TextView nameTv;
        @BindView(R2.id.item_home_org_address)
        TextView addressTv;
        @BindView(R2.id.item_home_org_imgurl)
        ImageView picUrlIv;
        @BindView(R2.id.home_list_autolabelview)
        AutoLabelView labelView;
        @BindView(R2.id.home_grg_grade)
        AutoLabelView gradeLabelview;
        @BindView(R2.id.islsrz)
        TextView isLsTv;
        @BindView(R2.id.home_distance)
        TextView distanceTv;
        @BindView(R2.id.favorited)
        ImageButton mFavorite;
        @BindView(R2.id.home_item_pjcost)
        TextView pjxfTv;
        @BindView(R2.id.item_home_al)
        AutoLabelView courceLv;
        @BindView(R2.id.sopja)
        View tagDivider;
        @BindView(R2.id.category)
        TextView categoryTv;
        @BindView(R2.id.address)
        TextView streetTv;
        @BindView(R2.id.is_live_icon)
        View liveLabel;

        ViewHolder(View itemView) {

            super(itemView);
            // Assigns all fourteen @BindView fields from this row, after super(itemView) has
            // stored it.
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
            String name = TextUtils.isEmpty(data.getName()) ? "暂无名称" : data.getName();
            nameTv.setText(name);
            categoryTv.setText("" + data.getZy_category_name());
            //机构地址
            if (!TextUtils.isEmpty(data.getStreet())) {
                String street = data.getStreet();
                if (data.getStreet().endsWith("街道")) {
                    // Example: Abc街道 is shown as Abc; replaceAll removes every 街道, not only the
                    // suffix.
                    street = data.getStreet().replaceAll("街道", "");
                }
                streetTv.setText("" + street);
            } else {
                // The street view is cleared when the bean has none, so a recycled row does not
                // keep the previous street.
                streetTv.setText("");
            }
            String address = TextUtils.isEmpty(data.getAddress()) ? "暂无地址" : data.getAddress();
            // The address falls back to placeholder text when empty, with getAddress_info appended
            // directly after it.
            addressTv.setText(address + data.getAddress_info());

            // Example: 12 appraises and an avg_cost of 80 give 12人评价  ￥80/人; this line reads
            // avg_cost, not avg_price as the other adapters do.
            String pj = data.getAppraises() + "人评价  ￥" + data.getAvg_cost() + "/人";
            pjxfTv.setText(pj);
            //距离
            if (data.getDistance() == -1f) {
                distanceTv.setVisibility(View.GONE);
            } else {
                String distance = StringUtil.calDistance(data.getDistance());
                distanceTv.setText(distance);
                distanceTv.setVisibility(View.VISIBLE);
            }

            //评分
            gradeLabelview.setGradeView(data.getZh_star());


            // The cover URL gets the !ys-60 suffix, and icon_banner_defa is shown until the image
            // loads.
            Glide.with(mContext)
                    .load(data.getCover() + "!ys-60")
                    .placeholder(R.mipmap.icon_banner_defa)
                    .into(picUrlIv);

            // Any non-null course list, empty or not, makes courceLv visible; only null hides it.
            if (data.getCourse() != null) {
                //放入课程
                courceLv.setCourceView(data.getCourse(), data.getId() + "", data.getName());
                courceLv.setVisibility(View.VISIBLE);
            } else {
                courceLv.setVisibility(View.GONE);
            }
            if (data.getTag() != null) {
                tagDivider.setVisibility(View.VISIBLE);
                List<AutoLabelData> datas = new ArrayList<>();
                // The whole tag list is walked, but only indices 0 to 2 become labels, so at most
                // three tags appear.
                for (int i = 0; i < data.getTag().size(); i++) {

                    TagBean tagBean = data.getTag().get(i);
                    if (i < 3) {
                        String title = tagBean.getName();
                        datas.add(new AutoLabelData(title, tagBean));
                    }

                }
                labelView.setFlexLayout(datas, R.layout.item_home_list_label, null);
            } else {
                tagDivider.setVisibility(View.GONE);
            }
            // An is_chain value of 2 is what shows the isLsTv marker.
            if (data.getIs_chain() == 2) {
                isLsTv.setVisibility(View.VISIBLE);
            } else {
                isLsTv.setVisibility(View.GONE);
            }
            // The favorite button is hidden for every row, whatever the bean holds.
            mFavorite.setVisibility(View.GONE);
        }
    }
}
