package com.evdafen.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evdafen.activity.LivePlanDetailActivity;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.data.ImageBean;
import com.evdafen.common.widget.ExpendImageView;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.data.LiveImagesBean;
import com.evdafen.widget.ScrollableHelper;

import java.util.ArrayList;

/**
 * 直播课程详情
 */
public class AgencyLiveDetailFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * One shared instance, created on the first getInstance call and reused until it is destroyed.
     */
    private static AgencyLiveDetailFragment mInstance;
    @BindView(R2.id.nest_aojs)
    NestedScrollView mNestScrollview;



    @BindView(R2.id.content_ial)
    TextView mContentTv;
    @BindView(R2.id.org_detail_content_img)
    ExpendImageView mExpendImageView;

    private BLiveCourseBean mPlanBean;

    private String mAgencyId;
    private String mAgencyName;
    private String mAgencyLogo;


    public static AgencyLiveDetailFragment getInstance() {
        if (mInstance == null) {
            mInstance = new AgencyLiveDetailFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Shows the plan at once when the view is made, else setUpView shows it once the pager makes
     * the view. The host must be LivePlanDetailActivity, since getActivity() is cast. getImgs()
     * must not be null.
     */
    public void setPlan(BLiveCourseBean bean){
        mPlanBean = bean;
        if (getView() == null) {
            return;
        }
        Log.e("ADKJOPDSS",""+JSON.toJSONString(mPlanBean));
        LivePlanDetailActivity activity = (LivePlanDetailActivity) getActivity();
        mAgencyId= activity.mAgencyId;
        mAgencyName= activity.mAgencyName;
        mAgencyLogo= activity.mAgencyLogo;
        // A null content is shown as empty text.
        mContentTv.setText(mPlanBean.getContent() == null ? "" : ""+mPlanBean.getContent());

        ArrayList<ImageBean> multiPics = new  ArrayList<ImageBean>();
        // Each image keeps the order of getImgs() and gets its own empty AttrBean.
        for( int i=0; i<mPlanBean.getImgs().size(); i++) {
            LiveImagesBean picentity = mPlanBean.getImgs().get(i);
            ImageBean imageBean = new ImageBean(picentity.getFull_path());
            imageBean.setAttr(new ImageBean.AttrBean());
            multiPics.add(imageBean);
        }
        mExpendImageView.setItems(multiPics, multiPics.size(), getActivity());
    }

    @Override protected int setLayoutResourceID() {
        return R.layout.live_plan_deyt;
    }

    @Override protected void setUpView() {
        // the plan came before the view
        BLiveCourseBean plan = ((LivePlanDetailActivity) getActivity()).mPlanBean;
        if (plan != null) {
            setPlan(plan);
        }
    }

    /**
     * Returns the NestedScrollView as this page's scrollable view for ScrollableHelper.
     */
    @Override
    public View getScrollableView() {
        return mNestScrollview;
    }
}
