/*
 * Shows followed organisations, one row per AgencyBean, with an unfollow action on each row. The
 * ViewHolder binds the row's child views in its constructor. onBindViewHolder then fills the name,
 * category, street, address, rating, distance, cover image, courses, the first three tags and the
 * chain marker, and sets the follow button's handler. The handler animates the button and opens a
 * popup; its onCancel callback calls unFavoriteOrg. unFavoriteOrg calls the API on a background
 * thread and, on a 200 status, posts a refresh event and shows a toast on the main thread.
 */
package com.evdafen.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.adapter.BaseRecyclerViewAdapter;
import com.evdafen.base.adapter.BaseRecyclerViewHolder;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.TagBean;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.StrUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.data.AutoLabelData;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GzJgAdapter extends BaseRecyclerViewAdapter<AgencyBean> {


    /**
     * The Activity passed in is used for inflation, Glide, the XPopup builder, the API client and
     * toasts.
     */
    Activity mContext;

    public GzJgAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it is not attached to the RecyclerView here.
        View itemView = View.inflate(mContext, R.layout.item_mygz_org, null);
        return new ViewHolder(itemView);
    }

    /**
     * This is an inner class, so holders reach the adapter's mContext and unFavoriteOrg directly.
     */
    class ViewHolder extends BaseRecyclerViewHolder<AgencyBean> {


        @BindView(R2.id.item_home_org_name)
        TextView nameTv;
        @BindView(R2.id.category)
        TextView categoryTv;
        @BindView(R2.id.address)
        TextView streetTv;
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

        ViewHolder(View view) {
            super(view);
            // Binds all annotated fields before any data is bound.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindViewHolder(AgencyBean data, int position) {

            // A null or empty name falls back to the placeholder text.
            String nameStr = TextUtils.isEmpty(data.getName()) ? "暂无名称" : data.getName();
            nameTv.setText(nameStr);
            categoryTv.setText("" + data.getZy_category_name());
            // With an empty street the view is cleared.
            if (!TextUtils.isEmpty(data.getStreet())) {
                String street = data.getStreet();
                // The ending check only decides whether to strip. replaceAll then removes every
                // occurrence of the text, e.g. "朝阳街道" becomes "朝阳".
                if (data.getStreet().endsWith("街道")) {
                    street = data.getStreet().replaceAll("街道", "");
                }
                streetTv.setText("" + street);
            } else {
                streetTv.setText("");
            }
            String addressDetail = StrUtil.addressDetail(data);
            addressTv.setText(addressDetail);
            // The rating line joins the count and the average cost. For example, 8 ratings and a
            // cost of 120 read "8人评价  ￥120/人".
            pjxfTv.setText(data.getAppraises() + "人评价" + "  ￥" + data.getAvg_cost() + "/人");

            // A distance of -1 hides the view. Any other value makes it visible again, which
            // restores rows that were hidden before being recycled.
            if (data.getDistance() == -1) {
                distanceTv.setVisibility(View.GONE);
            } else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText(StrUtil.calDistance(data.getDistance()));
            }
            gradeLabelview.setGradeView(data.getZh_star());
            Glide.with(mContext).load(data.getCover() + "!ys-60")
                    .placeholder(R.mipmap.icon_banner_defa)
                    .into(picUrlIv);
            // The course view is updated only when courses exist. It receives the list together
            // with the organisation id as text and its name.
            if (data.getCourse() != null) {
                courceLv.setCourceView(data.getCourse(), data.getId() + "", data.getName());
            }
            // When tags exist, the divider is shown and at most three labels are built.
            if (data.getTag() != null) {
                tagDivider.setVisibility(View.VISIBLE);
                List<AutoLabelData> labels = new ArrayList<>();
                // The loop walks every tag but keeps only indices below 3. With five tags, tags
                // 0–2 become labels and tags 3–4 are skipped.
                for (int i = 0; i < data.getTag().size(); i++) {
                    TagBean tag = data.getTag().get(i);
                    if (i < 3) {
                        labels.add(new AutoLabelData(tag.getName(), tag));
                    }
                }
                labelView.setFlexLayout(labels, R.layout.item_home_list_label, null);
            } else {
                tagDivider.setVisibility(View.GONE);
            }
            // Only is_chain equal to 2 shows the marker. Both branches set visibility, so a
            // recycled row never keeps an earlier state.
            if (data.getIs_chain() == 2) {
                isLsTv.setVisibility(View.VISIBLE);
            } else {
                isLsTv.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so the popup always refers to the
            // organisation bound to this row last.
            mFavorite.setOnClickListener(v ->
            {
                ViewAnimationUtil.scaleWorkstage(mFavorite);
                new XPopup.Builder(mContext)
                        .asCustom(new DialogPop(mContext,
                                "温馨提示",
                                "您确定要取消关注该机构吗？",
                                "取消关注",
                                "再想想",
                                new DialogPop.OnDialogClickCallback() {
                                    @Override
                                    public void onConfirm() {

                                    }

                                    // The unfollow runs from onCancel; onConfirm is empty.
                                    @Override
                                    public void onCancel() {
                                        /***发送取消关注的事件***/
                                        unFavoriteOrg(data.getId() + "");

                                    }
                                }))
                        .show();
            });

        }
    }

    /**
     * 取消关注机构
     *
     * @param agencyId
     */
    final void unFavoriteOrg(String agencyId) {
        BodyParam bodyParam = new BodyParam();
        bodyParam.agency_id = agencyId;
        // The request is subscribed on a new thread and observed on the main thread, so the
        // EventBus post and the toast happen on the UI thread.
        RRetrofit.getInstance(mContext).getApiService(IBusinessApiService.class).unFavoriteForCDN(agencyId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(basicResponse ->
                {
                    // Only status 200 triggers the org-refresh event for its subscribers and the
                    // confirmation toast.
                    if (basicResponse.getStatus_code() == 200) {
                        EventBus.getDefault().post(new MessageEvent(EventCode.CODE_DELETE_REFRESH_FAVORITE_ORG, null));
                        Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
                    }
                }, throwable ->
                {
                });
    }


}
