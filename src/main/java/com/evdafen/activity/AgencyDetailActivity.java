/*
 * Shows one organization's detail page. It reads an org id from the launching Intent, then fires
 * independent Retrofit requests on new threads and fills each section on the main thread as its
 * response arrives: detail, category names, two course lists, cover/video rows, teachers, Q&A,
 * reviews and nearby recommendations. A Broccoli skeleton covers the page until the detail request
 * succeeds or fails. The detail response is cached in mAgencyBean and drives the banner, scores,
 * contact data, the tab indicator that follows scrolling, and the follow state mIsLike, which
 * click handlers read later. Playback in the top banner is paused and resumed by scrolling and by
 * the activity lifecycle.
 */
package com.evdafen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.business.R;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.eventbus.EventCode;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.ExpendImageView;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.AgencyDetailTopBanner;
import com.evdafen.data.AgencyPpjsBean;
import com.evdafen.data.AppraiseAlbmusBean;
import com.evdafen.data.BLiveCourseBean;
import com.evdafen.data.CommentBean;
import com.evdafen.data.CourseBean;
import com.evdafen.data.FAQBean;
import com.evdafen.data.OrgDetailZyxm;
import com.evdafen.data.TagBean;
import com.evdafen.data.TeacherBean;
import com.evdafen.im.IMManager;
import com.evdafen.live.ui.activity.LivePlayerActivity;
import com.evdafen.location.activity.AgencyLocationMapActivity;
import com.evdafen.network.CommonApiServer;
import com.evdafen.network.IBusinessApiService;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.BodyParam;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ScreenUtil;
import com.evdafen.util.StrUtil;
import com.evdafen.util.StringUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.EduPlayer;
import com.evdafen.widget.ReadMoreTextView;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;
import com.evdafen.widget.data.AutoLabelData;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.imid.swipebacklayout.lib.Utils;
import me.samlss.broccoli.Broccoli;

import org.greenrobot.eventbus.EventBus;

/**
 * function:机构首页
 */
public class AgencyDetailActivity extends BaseSwipeBackActivity {
    /*进入课程详情界面传*/
    private String mOrgId;
    /**
     * Filled from the detail response in initOrgDetail and sent as "orgname" to the course,
     * teacher and comment screens. Click lambdas read the field when tapped, not when they are
     * built, so they see the name once the detail has arrived and null before that.
     */
    private String morgName;

    /**
     * Set together with morgName in initOrgDetail. Used only when opening the live-plan detail
     * screen and the full live list, as the "agencyname" and "logo" extras.
     */
    private String mAgencyName;
    private String mAgencyLogo;
    @BindView(2131428458)
    AutoLabelView mKskcLv;
    @BindView(2131428473)
    AutoLabelView mZskcLv;

    /**
     * Holds the category items from loadOrgDetailZyxm and stays null until a non-empty response
     * arrives. JyxmBottomView iterates it directly, which is why the click handler refuses to open
     * that popup while it is null or empty.
     */
    List<OrgDetailZyxm> mZyxmList;

    @BindView(2131427699)
    MZBannerView mBannerView;
    @BindView(2131427830)
    ImageButton mFavoriteIb;
    @BindView(2131428712)
    ImageButton mShareIb;
    @BindView(2131428460)
    ImageButton mMoreIb;
    @BindView(2131428447)
    ExpendImageView mAgencyDetailImgLn;

    //机构名称
    @BindView(2131428461)
    TextView mJgmcTv;

    //是否是连锁的标识
    @BindView(2131427458)
    TextView mIsChain;

    @BindView(2131427459)
    SuperTextView mSpTv;

    @BindView(2131427460)
    SuperTextView mZpTv;

    @BindView(2131428463)
    View mPpjsView;

    /**
     * Skeleton placeholders over the views listed in initBroccoli. Only loadOrgDetail removes
     * them: once on a 200 response that carries data, and once in its error handler.
     */
    Broccoli mBroccoli;

    /*评分*/
    @BindView(2131427761)
    AutoLabelView mPfLv;
    @BindView(2131428472)
    TextView mZlpfTv;
    @BindView(2131428451)
    TextView mHjpfTv;
    @BindView(2131428450)
    TextView mFupfTv;

    /*人均消费*/
    @BindView(2131428470)
    TextView mRjxfTv;

    /*位置*/
    @BindView(2131428442)
    TextView mAddressTv;
    @BindView(2131428444)
    View mCallView;
    @BindView(2131428632)
    View mArrowView;
    @BindView(2131427611)
    View mChatView;

    //距离
    @BindView(2131428456)
    TextView mDistanceTv;
    //机构简介
    @BindView(2131428454)
    View mJgjsView;
    @BindView(2131428453)
    TextView mJgjjTv;
    @BindView(2131428056)
    LinearLayout mJgjjView;

    //专业
    @BindView(2131428475)
    TextView mZyxmTv;
    /*师资介绍*/
    @BindView(2131428468)
    View mSzjsView;

    @BindView(2131428417)
    View mNoFeaView;

    @BindView(2131428137)
    LinearLayout mJsjsLin;

    @BindView(2131428138)
    LinearLayout mPpjsLn;

    /*常见问答*/
    @BindView(2131428445)
    View mCjwdView;
    @BindView(2131427632)
    LinearLayout mCjwdCon;
    /*评价*/
    @BindView(2131428449)
    View mRmpjView;
    @BindView(2131428462)
    TextView mPJzsTv;
    @BindView(2131427868)
    TextView mMorePjTv;
    @BindView(2131427472)
    View mPjView;

    @BindView(2131428455)
    LinearLayout mJgpjCon;

    @BindView(2131427630)
    TextView mContentTv;
    /*更多内容*/
    @BindView(2131428357)
    TextView mExpandImagesTv;
    /*直播课程*/
    @BindView(2131428459)
    View mLiveView;

    /*课程*/
    @BindView(2131428466)
    View mKcView;

    @BindView(2131429039)
    ViewIndicatorView mViewIndicatorView;


    @BindView(2131428471)
    TextView mYysjTv;

    @BindView(2131428465)
    TextView mSjmjTv;

    @BindView(2131428457)
    TextView mJssmTv;
    @BindView(2131428469)
    TextView mJstsTv;

    @BindView(2131428801)
    LinearLayout mSztsView;

    @BindView(2131428928)
    TextView mShxqTv;

    /**
     * Rebuilt on every showMore call. onViewClicked uses isShowing on the last instance to decide
     * between dismissing the menu and opening a new one.
     */
    PopupWindow mPopMore;

    @BindView(2131428467)
    RelativeLayout mStkcCont;
    @BindView(2131428474)
    RelativeLayout mZskcCont;

    //滑动的区域：上半部图片，VIEW标题，下半部包含课程、机构简介、评价
    @BindView(2131428477)
    ScrollableLayout mScrolllayout;

    @BindView(2131428464)
    NestedScrollView mScor;

    @BindView(2131428443)
    LinearLayout mContentLn;

    @BindView(2131428808)
    AntGridView mLabelsGridView;

    @BindView(2131428424)
    View mZwpjView;

    private MoreInterestingAdapter mOrganAdapter;

    @BindView(2131428937)
    Toolbar mToolbar;

    @BindView(2131428421)
    View mNoLiveView;

    @BindView(2131428159)
    MZBannerView mLiveBannerView;
    /*联系电话*/
    private String mTel;
    /**
     * Follow state of the organization: 0 means not followed, and any other value shows the
     * followed icon. The favorite button picks the follow or unfollow request from this value, and
     * only a 200 response from either request changes it.
     */
    private int mIsLike = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initToolbar and before anything that touches an
        // @BindView field, since those fields are null until bound. The requests below all start
        // at once, and their callbacks can finish in any order. Each one fills only its own
        // section, except the review count in mMorePjTv, which both initOrgDetail and loadJgpjList
        // set. Whichever response arrives last wins.
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.organization_layout);
        ButterKnife.bind(this);
        initToolbar();
        // Without extras, mOrgId stays null. The click branches that test
        // TextUtils.isEmpty(mOrgId) then return without opening anything.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrgId = bundle.getString("orgid");
        }
        // Registers mScor as the scrollable container in mScrolllayout's helper. The tab and
        // scroll-to-top handlers later move both views: the outer layout first, then this inner
        // one.
        mScrolllayout.getHelper().setCurrentScrollableContainer(mScor);
        // init skeleton
        initBroccoli();
        // Besides filling the page, the detail response decides whether loadLiveCourse runs at
        // all, based on its enable_live flag.
        loadOrgDetail(mOrgId);
        loadOrgDetailZyxm(mOrgId);
        // The same method serves both course sections. Type 1 fills mKskcLv inside mStkcCont, and
        // type 2 fills mZskcLv inside mZskcCont.
        loadOrgDetailKclb(mOrgId,1);
        loadOrgDetailKclb(mOrgId,2);
        //品牌介绍
        loadPpjsList(mOrgId);
        //师资介绍
        loadTeacherLists(mOrgId);
        //常见问答
        loadCjwdLists(mOrgId);
        //机构的评价
        loadJgpjList(mOrgId);

        // Sets up the recommendations list at the bottom of the page and loads its first page
        // right away.
        initOrgRecyclerView();
    }

    private void initToolbar() {
        // Converts the window to translucent before scrollToFinishActivity, so the swipe-back
        // slide-out can reveal the screen underneath instead of an opaque background.
        mToolbar.setNavigationOnClickListener(e -> {
            Utils.convertActivityToTranslucent(this);
            mSwipeBackLayout.scrollToFinishActivity();
        });
    }

    private void initBroccoli() {
        // add color placeholder
        mBroccoli = new Broccoli();

        // Each id listed here gets a colored placeholder until removeAllPlaceholders runs. A view
        // whose id is not in this list shows its real layout contents while the data loads.
        mBroccoli.addPlaceholders(this, R.id.convenientBanner, R.id.agency_detail_sp, R.id.agency_detail_zp, R.id.org_detail_name,
                R.id.detail_pf, R.id.org_detail_pjs, R.id.org_detail_xf, R.id.agency_detail_ischain, R.id.org_detail_zlpj, R.id.org_detail_hj, R.id.org_detail_fw, R.id.org_detail_address,
                R.id.org_detail_jl, R.id.jgjx, R.id.yymj, R.id.jyxm, R.id.kssl, R.id.org_detail_call, R.id.org_detail_jgjj, R.id.org_detail_zyxm,
                R.id.stkc,R.id.view_indicator_view,R.id.saiod,R.id.oipasd,
                R.id.jgjj, R.id.agends_stkc_all, R.id.org_detail_kskc,R.id.zsjkc,R.id.zskc_all,R.id.org_detail_zskc,R.id.szjc,R.id.teachers_all,R.id.lin_jsjscon,
                R.id.ppjs, R.id.yymj, R.id.ckqb, R.id.kssl_con, R.id.lin_ppjs, R.id.chwb, R.id.cjwd_ckqb, R.id.cjwd_root, R.id.yysj, R.id.org_detail_yysj, R.id.org_detail_sjmj, R.id.org_detail_jssm, R.id.szts_con,
                R.id.szts, R.id.org_detail_szts, R.id.tag_gradview, R.id.no_label,R.id.title_webview,R.id.ciurce_detail_showcontent,R.id.more_webview,
                R.id.rmpj_dsa,R.id.rmpl_ckqb,R.id.org_detail_jgpj,R.id.nopj,R.id.all_coment,R.id.aojos,R.id.gdpj_as,R.id.arri,R.id.org_detail_comment,R.id.call_ia,R.id.chat_online
        );
        // start the animation
        mBroccoli.show();
    }

    // 机构详情
    private void loadOrgDetail(String orgid) {
        // Sends the org id with the current coordinates from BaseAppication. The distance field of
        // the returned AgencyBean is shown later in initOrgDetail.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgDetail(orgid, BaseAppication.lng, BaseAppication.lat)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Placeholders are removed on a 200 response that has data. On a network
                    // failure the error handler removes them and shows a message.
                    if (result != null && result.getStatus_code() == 200 && result.getData() != null) {
                        // Only an enable_live value of 1 loads the live carousel. Any other value
                        // hides the whole live section, and loadLiveCourse is never called.
                        if(result.getData().getEnable_live() == 1){
                            //加载这里的直播
                            loadLiveCourse();
                        }else{
                            //无直播课程
                            mLiveView.setVisibility(View.GONE);
                        }
                        // Fills the views before removing the placeholders, so the skeleton gives
                        // way to populated content rather than to layout defaults.
                        initOrgDetail(result.getData());
                        mBroccoli.removeAllPlaceholders();
                    } else if (result.getStatus_code() == 404) {
                        ToastUtil.getInstance().showToast(AgencyDetailActivity.this, "机构不存在");
                        finish();
                    }
                }, error -> {
                    // On a network failure the skeleton is removed, so the bound views show
                    // whatever their layout defines.
                    mBroccoli.removeAllPlaceholders();
                    ToastUtil.getInstance().showToast(AgencyDetailActivity.this, "网络异常，请稍后再试");
                });
    }
    private void loadOrgDetailZyxm(String orgid) {
        // Joins each item's last_category_name with " · " and adds no separator after the final
        // item. For names A, B and C the text becomes "A · B · C"; for a single A it is just "A".
        // An empty or null list leaves both the text and mZyxmList untouched, and errors are
        // ignored.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgDetailZyxm(orgid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null  && result.getData() != null && result.getData().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        mZyxmList = result.getData();
                        for (int i = 0; i <  result.getData().size(); i++) {
                            OrgDetailZyxm bean = result.getData().get(i);
                            String s = bean.getLast_category_name();
                            if(i == result.getData().size() - 1){
                                sb.append(""+s);
                            }else{
                                sb.append(s+" · ");
                            }
                        }
                        mZyxmTv.setText(sb.toString());
                    }
                }, error -> {
                });
    }

    /*加载课程列表*/
    private void loadOrgDetailKclb(String orgid,int type) {
        // One handler covers both course lists: type chooses the container and label view that get
        // filled. An empty or null response hides that container. A failed request changes
        // nothing, so the container keeps the visibility its layout gives it.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgDetailKclb(orgid, "2",type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null &&  result.getData() != null && result.getData().size()>0) {
                        if (type == 1){
                            mStkcCont.setVisibility(View.VISIBLE);
                            // Each course tap opens CourseDetailActivity with the org id, org name
                            // and course id. The id is converted to text with an empty-string
                            // concatenation.
                            mKskcLv.setCourceListView(type,result.getData(), data ->{
                                CourseBean courceDetail = (CourseBean) data;
                                Bundle bundle = new Bundle();
                                bundle.putString("orgid",mOrgId);
                                bundle.putString("orgname",morgName);
                                bundle.putString("cource_id",courceDetail.getId()+"");
                                startActivity(bundle, CourseDetailActivity.class); //跳转到相应课程
                            });
                        }else if (type == 2){
                            mZskcCont.setVisibility(View.VISIBLE);
                            mZskcLv.setCourceListView(type,result.getData(), data ->{
                                CourseBean courceDetail = (CourseBean) data;
                                Bundle bundle = new Bundle();
                                bundle.putString("orgid",mOrgId);
                                bundle.putString("orgname",morgName);
                                bundle.putString("cource_id",courceDetail.getId()+"");
                                startActivity(bundle, CourseDetailActivity.class); //跳转到相应课程
                            });
                        }
                    }else{
                        if (type == 1){
                            mStkcCont.setVisibility(View.GONE);
                        }else if (type == 2){
                            mZskcCont.setVisibility(View.GONE);
                        }
                    }
                }, error -> {
                });
    }

    //处理机构详情的值
    private void initOrgDetail( AgencyBean bean) {
        // Cached for the click handlers (share, chat, map, live list), which test it for null to
        // tell whether the detail has loaded.
        mAgencyBean = bean;
        //图片框
        initBanner(bean.getImages());
        //联系方式
        mCallView.setVisibility(View.VISIBLE);
        mArrowView.setVisibility(View.VISIBLE);
        mChatView.setVisibility(View.VISIBLE);
        mIsLike = bean.getIs_focus();
        // A zero value keeps the icon the layout starts with. Nonzero values switch to the
        // followed icon, matching how onViewClicked reads mIsLike.
        if (mIsLike != 0) {
            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
        }
        //机构名称
        String jgmc = TextUtils.isEmpty(bean.getName())?"暂无名称":bean.getName();
        mAgencyName = jgmc;
        mAgencyLogo = bean.getLogo();
        mJgmcTv.setText(jgmc);
        morgName = jgmc;
        //是否是连锁的标识
        if(bean.getIs_chain() == 2){
            mIsChain.setVisibility(View.VISIBLE);
        }else{
            mIsChain.setVisibility(View.GONE);
        }
        // The video and album counts are shown even when they are 0. Tapping either label opens
        // AgencyMediaAlbumActivity with type 1 or 0.
        mSpTv.setVisibility(View.VISIBLE);
        mSpTv.setText(bean.getVideo_num()+"");

        mZpTv.setVisibility(View.VISIBLE);
        mZpTv.setText(bean.getAlbum_num()+"");

        mPJzsTv.setText(bean.getAppraises()+"人评价");
        /*人均消费*/
        if(bean.getShop()!=null){
            // A non-empty avg_price goes through StringUtil.strConvert, while an empty one becomes
            // "0", so the label always reads "￥x/人". Without a shop object the label shows "￥0/人".
            String rjxf = TextUtils.isEmpty(bean.getShop().getAvg_price())?"0":StringUtil.strConvert(bean.getShop().getAvg_price());
            mRjxfTv.setText("￥"+rjxf+"/人");
        }else{
            mRjxfTv.setText("￥0/人");
        }
        /*机构评分*/
        float zhpj =  bean.getZh_star();
        // The overall score zh_star drives the star view. The three sub-scores are printed as they
        // come, after their fixed prefixes.
        mPfLv.setGradeView(zhpj);
        mZlpfTv.setText("课程：" + bean.getZl_star());
        mHjpfTv.setText("环境：" + bean.getHj_star());
        mFupfTv.setText("服务：" + bean.getFw_star());

        /*联系方式*/
        mTel = bean.getHotline();
        //机构地址
        mAddressTv.setText(StrUtil.addressDetail(bean));
        // A distance of exactly 0 hides the label entirely. Any other value is formatted by
        // StringUtil.calDistance.
        if (bean.getDistance() != 0) {
            String distance = StringUtil.calDistance(bean.getDistance());
            mDistanceTv.setText("距离您：" + distance);
        }else{
            mDistanceTv.setVisibility(View.GONE);
        }

        /*机构介绍*/
        if(bean.getContent() !=null){
            String jgjj = TextUtils.isEmpty(bean.getContent().getIntro())? "暂无简介" : bean.getContent().getIntro();
            if (TextUtils.isEmpty(bean.getContent().getIntro())) {
                mJgjjView.setVisibility(View.GONE);
            }else {
                mJgjjTv.setText(jgjj);
            }
        }else{
            mJgjjView.setVisibility(View.GONE);
        }

        // Shows the appraise count from the detail response. If loadJgpjList succeeds later, it
        // replaces this text with the pagination total.
        mMorePjTv.setText(" ("+bean.getAppraises()+")");

        // An empty open time or area, and a room count of 0, each display "暂无". An empty feature
        // hides the feature block. When the shop object is missing, none of these views are
        // touched and they keep their layout text.
        if (bean.getShop() != null){
            /*营业时间*/
            String yysj = TextUtils.isEmpty(bean.getShop().getOpen_time())? "暂无":bean.getShop().getOpen_time();
            mYysjTv.setText(yysj);
            /*实际面积*/
            String sjmj = TextUtils.isEmpty(bean.getShop().getArea())? "暂无": bean.getShop().getArea();
            mSjmjTv.setText(sjmj);
            /*教室数目*/
            String jssm = bean.getShop().getRooms() == 0?"暂无":bean.getShop().getRooms()+"";
            mJssmTv.setText(jssm);
            //机构特色
            if(!TextUtils.isEmpty(bean.getShop().getFeature())){
                mJstsTv.setText(bean.getShop().getFeature());
            }else{
                mSztsView.setVisibility(View.GONE);
            }
        }

        // Tags fill the grid through FeatureAdapter. A null or empty tag list hides mNoFeaView
        // instead.
        if(bean.getTag() != null && bean.getTag().size()>0){
            FeatureAdapter adapter = new FeatureAdapter(bean.getTag());
            mLabelsGridView.setAdapter(adapter);
        }else{
            mNoFeaView.setVisibility(View.GONE);
        }

        // 商铺内容
        if (bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getContent())){
            mContentTv.setText(""+bean.getContent().getContent());
        }
        // 填充图片
        if (bean.getContent_images() != null && bean.getContent_images().size() > 0) {
            // The images start fully expanded, with the count equal to the list size. The toggle
            // below appears only when there are two or more images.
            mAgencyDetailImgLn.setItems(bean.getContent_images(), bean.getContent_images().size(), this);
            if(bean.getContent_images().size()>1){
                mExpandImagesTv.setVisibility(View.VISIBLE);
                mExpandImagesTv.setTag("expnd");
                mExpandImagesTv.setText("收起");
                //点击公告的更多
                ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_sq_a, this, 2);
                // The text view's tag stores the toggle state. For 4 images: the first tap sets
                // "unexpnd", shows 1 image and the label "展开". The next tap sets "expnd", shows
                // all 4 and the label "收起".
                mExpandImagesTv.setOnClickListener(e -> {
                    String tag = mExpandImagesTv.getTag().toString();
                    if ("expnd".equals(tag)) {
                        mExpandImagesTv.setTag("unexpnd");
                        mAgencyDetailImgLn.setItems(bean.getContent_images(), 1, this);
                        mExpandImagesTv.setText("展开");
                        //点击公告的更多
                        ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_zk_a, this, 2);
                    } else if ("unexpnd".equals(tag)) {
                        mExpandImagesTv.setTag("expnd");
                        mExpandImagesTv.setText("收起");
                        //点击公告的更多
                        ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_sq_a, this, 2);
                        mAgencyDetailImgLn.setItems(bean.getContent_images(), bean.getContent_images().size(), AgencyDetailActivity.this);
                    }
                });
            }else if(bean.getContent_images().size() == 1){
                mExpandImagesTv.setVisibility(View.GONE);
            }
        }else{
            mExpandImagesTv.setVisibility(View.GONE);
        }

        //学校介绍栏
        String kcs = "开设课程 ("+bean.getCourse_num()+")";
        String pj = "用户评价 ("+bean.getAppraises()+")";
        String[] titles = new String[] { kcs, "机构介绍", pj};
        mViewIndicatorView.setTitle(titles);
        // View.OnScrollChangeListener exists only from API 23. On older devices the tab does not
        // follow scrolling, but tab clicks still work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Picks the tab from the on-screen y of each section, checking from the bottom section
            // up so the lowest section that has passed mid-screen wins. On a 2000 px screen the
            // midpoint is 1000. A review header at y 900 selects tab 2; otherwise an intro at y
            // 800 selects tab 1. Otherwise, with a status bar of 60, a toolbar of 150 and an
            // indicator of 100 the limit is 310, so a course top at 305 (at least 300) selects tab
            // 0. Failing all three, the tab stays as it was.
            mScor.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                Log.e("JGDJOA","课程："+mKcView.getTop()+"  机构介绍滚动:"+mJgjsView.getTop()+"  评价滚动:"+mRmpjView.getTop());
                int[] courseLocation = new int[2];
                int[] introLocation = new int[2];
                int[] commentLocation = new int[2];
                mKcView.getLocationOnScreen(courseLocation);
                mJgjsView.getLocationOnScreen(introLocation);
                mRmpjView.getLocationOnScreen(commentLocation);
                int statusbar  = ImmersionBar.getStatusBarHeight(this);
                int toolbar = mToolbar.getHeight();
                int indicatorHeight = mViewIndicatorView.getHeight();
                int totalHeight = statusbar + toolbar + indicatorHeight;
                int halfScreenHeight = ScreenUtil.getScreenHeight(mContext)/2;

                Log.e("JGDJOA","课程的位置："+Arrays.toString(courseLocation) + "  顶部总高度："+totalHeight);
                Log.e("JGDJOA","机构介绍的位置："+Arrays.toString(introLocation) + "  顶部总高度："+totalHeight);
                Log.e("JGDJOA","评价的位置："+Arrays.toString(commentLocation) + "  顶部总高度："+totalHeight);
                if (commentLocation[1] < halfScreenHeight) {
                    mViewIndicatorView.setCurPosition(2);
                } else if (introLocation[1] < halfScreenHeight) {
                    mViewIndicatorView.setCurPosition(1);
                } else if (courseLocation[1] >= totalHeight -10) {
                    mViewIndicatorView.setCurPosition(0);
                }
            });
        }

        // First scrolls the outer layout to the indicator's top, then scrolls mScor to the chosen
        // section's getTop(). This order brings the indicator to the top and the section under it.
        mViewIndicatorView.setOnTabClickListener(postion -> {
            if (postion == 0) { // 课程
                mScrolllayout.scrollTo(0, mViewIndicatorView.getTop());
                mScor.scrollTo(0,mKcView.getTop());
            } else if (postion == 1) { // 机构介绍
                mScrolllayout.scrollTo(0, mViewIndicatorView.getTop());
                mScor.scrollTo(0,mJgjsView.getTop());
            } else if (postion == 2) { //评价
                mScrolllayout.scrollTo(0, mViewIndicatorView.getTop());
                mScor.scrollTo(0,mRmpjView.getTop());
            }
        });

        // Once the outer scroll passes the banner's height, both GSY video managers are paused,
        // and they resume whenever the offset is back within the banner. With a 600 px banner,
        // currentY 601 pauses and 600 resumes. The measured height read here is not used.
        mScrolllayout.setOnScrollListener((currentY, maxY) ->{
            int value = mBannerView.getHeight();
            int heightd = mBannerView.getMeasuredHeight();
            if( currentY > value) {
                GSYVideoManager.onPause();
                GSYVideoADManager.onPause();
            } else {
                GSYVideoManager.onResume();
                GSYVideoADManager.onResume();
            }
        });

    }

    /**
     * function:机构师资
     */
    private void loadTeacherLists(String orgid) {
        // Requests with the fixed arguments 1 and 5 and appends one inflated row per teacher to
        // mJsjsLin without clearing it first. This works only because the method runs once, from
        // onCreate. An empty response hides the section, and errors are ignored.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgTeacherList(orgid, 1,5)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        mSzjsView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < result.getData().size(); i++) {
                            TeacherBean teacherBean = result.getData().get(i);
                            View view = View.inflate(this, R.layout.item_jssjs, null);
                            ImageView itemImg = (ImageView) view.findViewById(R.id.item_img);
                            TextView itemName = (TextView) view.findViewById(R.id.item_name);
                            TextView itemJl = (TextView) view.findViewById(R.id.item_jn);
                            itemName.setText(""+teacherBean.getName());
                            itemJl.setText(teacherBean.getYear()+"年");
                            mJsjsLin.addView(view);
                            //加载老师头像
                            Glide.with(mContext)
                                    .load(teacherBean.getAvatar()+"!ys-60")
                                    .fallback(R.mipmap.icon_default_sz)
                                    .placeholder(R.mipmap.icon_default_sz)
                                    .into(itemImg);
                            // Each row captures its own TeacherBean and reads morgName when
                            // tapped, then opens TeacherDetailActivity with the org id, teacher id
                            // and name.
                            view.setOnClickListener(e->{
                                Bundle bundle = new Bundle();
                                bundle.putString("orgid",mOrgId);
                                bundle.putString("teacherid",teacherBean.getId()+"");
                                bundle.putString("orgname",morgName);
                                startActivity(bundle, TeacherDetailActivity.class);
                            });
                        }
                    } else {
                        mSzjsView.setVisibility(View.GONE);
                    }
                }, error -> {
                });
    }

    /*
    * 常见问答
    */
    private void loadCjwdLists(String orgid) {
        // Clears mCjwdCon before adding rows, so calling this again replaces the rows instead of
        // duplicating them. An empty response hides the section, and errors are ignored.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadFAQBean(orgid, 1,2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        mCjwdView.setVisibility(View.VISIBLE);
                        mCjwdCon.removeAllViews();
                        for (int i = 0; i < result.getData().size(); i++) {
                            FAQBean cjwdBena =  result.getData().get(i);
                            View view = View.inflate(this, R.layout.item_cjwd, null);
                            View line = view.findViewById(R.id.line);
                            TextView itemcjwd = (TextView)view.findViewById(R.id.item_name_cjwd);
                            TextView itemcjwdAnswer = (TextView)view.findViewById(R.id.item_name_answer);
                            itemcjwd.setText(""+cjwdBena.getQuestion());
                            itemcjwdAnswer.setText(cjwdBena.getAnswer());
                            mCjwdCon.addView(view);
                            if(result.getData().size() == 0){
                                line.setVisibility(View.GONE);
                            }
                            // Only the last row loses its divider. With two items, the first keeps
                            // its line and the second hides it.
                            if(i == result.getData().size()-1){
                                line.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mCjwdView.setVisibility(View.GONE);
                    }
                }, error -> {
                });
    }

    //加载机构的评论
    private void loadJgpjList(String orgid) {
        // Runs from onCreate and again after a review is posted (request code 5). Success shows
        // the list, hides the empty view, and overwrites the count with the pagination total. An
        // empty result or an error shows the empty view instead.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadOrgDetailComment(orgid, 1,2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        mPjView.setVisibility(View.VISIBLE);
                        mZwpjView.setVisibility(View.GONE);
                        initRmpj(result.getData());
                        mMorePjTv.setText(" ("+result.getMeta().getPagination().getTotal()+")");
                    } else {
                        mPjView.setVisibility(View.GONE);
                        mZwpjView.setVisibility(View.VISIBLE);
                    }
                }, error -> {
                    mPjView.setVisibility(View.GONE);
                    mZwpjView.setVisibility(View.VISIBLE);
                });
    }

    //推荐品牌介绍
    private void loadPpjsList(String orgid) {
        // A non-empty list builds the rows in initPpjs; an empty result or an error hides the
        // whole section.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadAgencyPpjs(orgid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        initPpjs(result.getData());
                    } else {
                        //不要品牌介绍
                        mPpjsView.setVisibility(View.GONE);
                    }
                }, error -> {
                    mPpjsView.setVisibility(View.GONE);
                });
    }

    //加载直播课程列表
    private void loadLiveCourse() {
        // Shows the section before the request starts. Data fills the carousel. An empty result
        // shows the no-live view and hides the carousel inside the still-visible section, while an
        // error hides the whole section.
        mLiveView.setVisibility(View.VISIBLE);
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .loadAgencyLiveCourse(mOrgId,"carousel")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        mLiveView.setVisibility(View.VISIBLE);
                        initLiveBanner(result.getData());
                    } else {
                        mNoLiveView.setVisibility(View.VISIBLE);
                        mLiveBannerView.setVisibility(View.GONE);
                    }
                }, error -> {
                    mLiveView.setVisibility(View.GONE);
                });
    }
    /*机构品牌视频*/
    private void initPpjs(List<AgencyPpjsBean> datas){
        // Every row shares one list of type-2 MediaImageInfo items (cover plus video path), so the
        // viewer opened from any row can page through all of them.
        List<MediaImageInfo> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            AgencyPpjsBean ppjsBean = datas.get(i);
            View  view = View.inflate(this, R.layout.item_ppjs, null);
            ImageButton startIa = view.findViewById(R.id.start_play);
            ImageView itemImgIv = (ImageView) view.findViewById(R.id.item_img);
            TextView tvPpjsName = (TextView)view.findViewById(R.id.item_jn);
            tvPpjsName.setText(""+ppjsBean.getName());
            Glide.with(this)
                    .load(ppjsBean.getCover()+"!ys-60")
                    .into(itemImgIv);
            list.add(new MediaImageInfo(2, ppjsBean.getCover()+"!ys-60",ppjsBean.getPath()));
            // Copies the loop index into a final local so each play button's lambda keeps its own
            // position.
            final int position = i ;
            startIa.setOnClickListener(e->{
                // The top banner is paused while the viewer is open, and onDismiss restarts it.
                mBannerView.pause();
                PopMediaView popupView = new PopMediaView(AgencyDetailActivity.this)
                                        .setSrcView(itemImgIv, position)
                                        .setImageUrls(list)
                                        .isInfinite(false)
                                        .isShowPlaceholder(false)
                                        .setPlaceholderColor(bgColor)
                                        .setXPopupImageLoader(new ImageLoader());
                popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener(){
                    @Override
                    public void onSrcUpdate(PopMediaView popupView, int position) {
                        // The viewer page maps back to the row at the same index in mPpjsLn. The
                        // bounds check skips the update when no row exists at that index.
                        if (position < mPpjsLn.getChildCount()) {
                            ImageView img = mPpjsLn.getChildAt(position).findViewById(R.id.item_img);
                            popupView.updateSrcView(img);
                        }
                    }
                    @Override
                    public void onDismiss() {
                        mBannerView.start();
                    }
                });
                new XPopup.Builder(this).popupType(PopupType.ImageViewer).asCustom(popupView).show();
            });

            mPpjsLn.addView(view);
        }
    }

    private void initRmpj(List<CommentBean> result) {
        // Clears the container first, so the reload triggered from onActivityResult replaces the
        // old reviews instead of adding to them.
        mJgpjCon.removeAllViews();
        for (int i = 0; i < result.size(); i++) {
            CommentBean commentBean = result.get(i);
            View view = View.inflate(this, R.layout.item_rmpl, null);
            View line = view.findViewById(R.id.line);
            ImageView tx = (ImageView) view.findViewById(R.id.item_tx);
            TextView itemName = (TextView) view.findViewById(R.id.item_aokjd);
            TextView pjscore = (TextView) view.findViewById(R.id.item_pj);
            TextView commenttime = (TextView) view.findViewById(R.id.time_item);
            AutoLabelView tagLabelView = (AutoLabelView) view.findViewById(R.id.home_list_autolabelview);
            TextView mCategory = (TextView) view.findViewById(R.id.category);
            ReadMoreTextView detail = (ReadMoreTextView) view.findViewById(R.id.content);
            GridImageView gridImageView = (GridImageView) view.findViewById(R.id.ant_gridview);
            TextView aopDazan = (TextView) view.findViewById(R.id.aopis);
            TextView commentTotal = (TextView) view.findViewById(R.id.paaa);
            AutoLabelView gradeView = (AutoLabelView) view.findViewById(R.id.grader);

            // Only the last row loses its divider; a single review is also the last row.
            if(i == result.size()-1 || result.size() == 1){
                line.setVisibility(View.GONE);
            }
            itemName.setText(""+commentBean.getUser_name());
            Glide.with(this)
                    .load(commentBean.getAvatar()+"?x-oss-process=style/ys-60")
                    .fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim)
                    .into(tx);

            // Album entries of type 1 become images from their path, and any other type becomes a
            // video with a cover. The grid shows at most 3: with 5 entries imageCount is 3, while
            // the viewer still pages through all 5.
            if(commentBean.getAppraise_albmus() != null && commentBean.getAppraise_albmus().size()>0){
                List<MediaImageInfo> list = new ArrayList<>();
                for (int j = 0; j < commentBean.getAppraise_albmus().size(); j++) {
                    AppraiseAlbmusBean bean = commentBean.getAppraise_albmus().get(j);
                    if(bean.getType() == 1){
                        list.add(new MediaImageInfo(1,bean.getPath()+"!ys-60",""));
                    }else{
                        list.add(new MediaImageInfo(2,bean.getCover()+"!ys-60",bean.getPath()));
                    }
                }
                int imageCount = list.size()<=3?list.size():3;
                gridImageView.setImages(list,imageCount);
                gridImageView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                    @Override
                    public void onShowImg(String imgPath, ImageView imageView, int position, int type) {
                        PopMediaView popupView = new PopMediaView(AgencyDetailActivity.this)
                                .setSrcView(imageView, position)
                                .setImageUrls(list)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setPlaceholderColor(bgColor)
                                .setXPopupImageLoader(new ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener(){
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int i) {
                                // Pages past the ones the grid shows may have no matching image
                                // view, and the null check then skips the source update.
                                ImageView img = gridImageView.getImageView(i);
                                if (img != null) {
                                    popupView.updateSrcView(img);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }
                        });

                        new XPopup.Builder(AgencyDetailActivity.this).popupType(PopupType.ImageViewer).asCustom(popupView).show();
                    }
                });
            }

            detail.setText(""+commentBean.getContent());
            pjscore.setText(commentBean.getZh_star()+("分"));
            gradeView.setGradeView(commentBean.getZh_star());
            commenttime.setText(""+commentBean.getReply_at());
            if(commentBean.getIs_like() == 0){
                ViewUtil.changeDrawable(aopDazan, R.mipmap.icon_like_comment_no, this, 0);
            }else{
                ViewUtil.changeDrawable(aopDazan, R.mipmap.icon_like_comment, this, 0);
            }
            aopDazan.setText(""+commentBean.getLike_num());
            // A per-row flag that blocks repeat taps while a like or unlike request is pending.
            // The login check runs before the flag is cleared, so being sent to the login screen
            // does not lock the button. Both callbacks reset the flag, so a non-200 reply also
            // re-enables it.
            final AtomicBoolean isCanClick = new AtomicBoolean(true);
            aopDazan.setOnClickListener(e->{
                if (!isCanClick.get()) {
                    return;
                }
                ViewAnimationUtil.shakeMove(aopDazan);
                if (!AccountUtil.isLoginAndJumpLogin(this)) {
                    return;
                }
                isCanClick.set(false);
                // Chooses the request from the bean's current is_like and mutates the bean on
                // success, so the next tap sends the opposite request. For example, with like_num
                // 7 and is_like 0, a successful tap gives 8 and 1 and switches the icon.
                if(commentBean.getIs_like() == 0){//点赞
                    CommonApiServer.getInstance().appraiseLike(this, 1, "" + commentBean.getId(), new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                commentBean.setIs_like(1);
                                commentBean.setLike_num(commentBean.getLike_num()+1);
                                ViewUtil.changeDrawable(aopDazan, R.mipmap.icon_like_comment, AgencyDetailActivity.this, 0);
                                aopDazan.setText(""+commentBean.getLike_num());
                            }
                            isCanClick.set(true);
                        }

                        @Override
                        public void onError(Throwable exception) {
                            isCanClick.set(true);
                        }
                    });
                }else{//取消点赞
                    // Unliking sends a BodyParam whose type is "1" and whose appraise_id is the
                    // comment id, while liking passes the same values as arguments.
                    BodyParam param = new BodyParam();
                    param.type = "" +1;
                    param.appraise_id = "" + commentBean.getId();
                    CommonApiServer.getInstance().appraiseUnLike(this, param, new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                commentBean.setIs_like(0);
                                commentBean.setLike_num(commentBean.getLike_num()-1);
                                ViewUtil.changeDrawable(aopDazan, R.mipmap.icon_like_comment_no, AgencyDetailActivity.this, 0);
                                aopDazan.setText(""+commentBean.getLike_num());
                            }
                            isCanClick.set(true);
                        }

                        @Override
                        public void onError(Throwable exception) {
                            isCanClick.set(true);
                        }
                    });
                }
            });

            commentTotal.setText(""+commentBean.getReply_num());
            // A null course name leaves the category view with its layout text.
            if(commentBean.getCourse_name() != null){
                mCategory.setText(""+commentBean.getCourse_name());
            }

            // Each tag becomes an AutoLabelData carrying the whole comment as its payload. The
            // label view gets null as its third argument.
            if(commentBean.getTags() != null && commentBean.getTags().size()>0){
                List<AutoLabelData> totalCategory = new ArrayList<>();
                for (int j = 0; j < commentBean.getTags().size(); j++) {
                    totalCategory.add(new AutoLabelData(commentBean.getTags().get(j), commentBean));
                }
                tagLabelView.setFlexLayout(totalCategory , R.layout.item_home_list_label, null);
            }
            // Tapping a review row opens CommentCourseDetailActivity with the org id, the review's
            // course id and the comment id.
            view.setOnClickListener(e->{
                Bundle bundle = new Bundle();
                bundle.putString("agencyid", mOrgId);
                bundle.putString("courseid",commentBean.getCourse_id()+ "");
                bundle.putString("commentid","" + commentBean.getId() );
                startActivity(bundle, CommentCourseDetailActivity.class);
            });
            mJgpjCon.addView(view);
        }
    }
    private void initBanner(List<AgencyDetailTopBanner> images) {
        // Entries whose type is "image" become type-1 items from their path. Every other entry
        // becomes a type-2 item from its info's cover and video path, so such entries need a
        // non-null info. The same list object goes to every holder, which lets the viewer page
        // across the whole banner.
        List<MediaImageInfo> list = new ArrayList<>();
        for (AgencyDetailTopBanner be : images) {
            if ("image".equals(be.getType())) {
                list.add(new MediaImageInfo(1,be.getPath()+"!ys-60",""));
            }else{
                list.add(new MediaImageInfo(2,be.getInfo().getCover()+"!ys-60",be.getInfo().getPath()));
            }
        }
        mBannerView.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(list);
            }
        });
        // A single item turns off looping and the indicator and never starts autoplay. More than
        // one item loops, shows the indicator and starts the carousel.
        if(images.size() == 1){
            mBannerView.setCanLoop(false);
            mBannerView.setIndicatorVisible(false);
        }else{
            mBannerView.setCanLoop(true);
            mBannerView.setIndicatorVisible(true);
            mBannerView.start();      //开始轮播
        }
    }

    //初始化直播的
    private void initLiveBanner(List<BLiveCourseBean> datas) {
        // Swaps the no-live view for the carousel and sets custom indicator drawables. As with the
        // top banner, looping and autoplay apply only when there are two or more items.
        mNoLiveView.setVisibility(View.GONE);
        mLiveBannerView.setVisibility(View.VISIBLE);
        mLiveBannerView.setIndicatorRes(R.mipmap.click_icon, R.mipmap.shufclick_icon);
        mLiveBannerView.setPages(datas, new MZHolderCreator<LiveBannerViewHolder>() {
            @Override
            public LiveBannerViewHolder createViewHolder() {
                return new LiveBannerViewHolder();
            }
        });
        if(datas.size() == 1){
            mLiveBannerView.setCanLoop(false);
            mLiveBannerView.setIndicatorVisible(false);
        }else{
            mLiveBannerView.setCanLoop(true);
            mLiveBannerView.setIndicatorVisible(true);
            mLiveBannerView.start();      //开始轮播
        }
    }


    /**
     * createView keeps the inflated root in mView, and onBind looks up the children under it on
     * every bind. onBind branches on type. For type 1, list_type 2 opens VideoHistoryActivity and
     * list_type 1 opens LivePlayerActivity. For type 2, live_status 1 opens LivePlanDetailActivity
     * with its cover taken from full_cover_path, and live_status 2 opens LivePlayerActivity. Other
     * combinations leave the button text and image as they were, and a tap does nothing.
     */
    public class LiveBannerViewHolder implements MZViewHolder<BLiveCourseBean> {
        View mView;

        @Override
        public View createView(Context context) {
            mView = LayoutInflater.from(context).inflate(R.layout.org_live_banner_header, null);
            return mView;
        }

        @Override
        public void onBind(Context context, int position, BLiveCourseBean banner) {
            TextView gotoPao = (TextView)mView.findViewById(R.id.goto_second_poae);
            TextView adType = (TextView)mView.findViewById(R.id.ad_type);
            TextView liveTitle = (TextView)mView.findViewById(R.id.title_live);
            RoundedImageView itemImg = (RoundedImageView) mView.findViewById(R.id.home_banner_img);
            if(banner.getType() == 1){
                Glide.with(mContext).load(banner.getLive_cover()).into(itemImg);
                if(banner.getList_type() == 2){
                    gotoPao.setText("查看回放");
                }else if(banner.getList_type() == 1){
                    gotoPao.setText("进入直播间");
                }
                gotoPao.setOnClickListener(e->{
                    if(banner.getList_type() == 2){
                        Bundle bundle = new Bundle();
                        bundle.putString("agencyid", mOrgId);
                        startActivity(bundle, VideoHistoryActivity.class);
                    }else if(banner.getList_type() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid","" + banner.getId());
                        bundle.putString("agencyid", "" + banner.getAgency_id());
                        startActivity(bundle, LivePlayerActivity.class);
                    }
                });
            }else if(banner.getType() == 2){
                if(banner.getLive_status() == 1){
                    gotoPao.setText("查看详情");
                    Glide.with(mContext)
                            .load(banner.getFull_cover_path() + "!ys-60")
                            .into(itemImg);
                }else if(banner.getLive_status() == 2){
                    gotoPao.setText("进入直播间");
                    Glide.with(mContext).load(banner.getLive_cover()).into(itemImg);
                }
                gotoPao.setOnClickListener(e->{
                    if(banner.getLive_status() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgid", "" + banner.getAgency_id());
                        bundle.putString("agencyname", "" + mAgencyName);
                        bundle.putString("logo", "" + mAgencyLogo);
                        bundle.putString("courseid", "" + banner.getId());
                        startActivity(bundle, LivePlanDetailActivity.class);
                    } else if(banner.getLive_status() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", "" + banner.getId());
                        bundle.putString("agencyid", "" + banner.getAgency_id());
                        startActivity(bundle, LivePlayerActivity.class);
                    }
                });
            }

            liveTitle.setText(banner.getTitle());
            adType.setText(banner.getC3_text());
        }
    }


    public class BannerViewHolder implements MZViewHolder<MediaImageInfo> {
        View mView;
        private ImageView mImageView;
        private EduPlayer gsyPlayer;
        /**
         * The full banner list from initBanner. It is used for the full-screen viewer and for
         * mapping a clicked URL back to its index.
         */
        List<MediaImageInfo> bannerList;
        public BannerViewHolder(List<MediaImageInfo> list) {
            this.bannerList = list;
        }

        @Override
        public View createView(Context context) {
            mView = LayoutInflater.from(context).inflate(R.layout.org_banner_header, null);
            mImageView = (ImageView) mView.findViewById(R.id.home_banner_img);
            gsyPlayer = (EduPlayer) mView.findViewById(R.id.video_player);
            return mView;
        }

        @Override
        public void onBind(Context context, int position, MediaImageInfo banner) {
           // 数据绑定
            stopPlayer();
            // Any playing video is stopped before this page is rebound, so a reused page does not
            // keep playing old content.
            if(banner.type == 2){//点击播放视频
                gsyPlayer.setVisibility(View.VISIBLE);
                // The player is set up only when the item has a cover URL. The cover is loaded
                // into a freshly inflated thumbnail that the player displays.
                if(!TextUtils.isEmpty(banner.imgUrl)){
                    ImageView thumb = (ImageView)View.inflate(AgencyDetailActivity.this,R.layout.video_thumb_image,null);
                    Glide.with(AgencyDetailActivity.this).load(banner.imgUrl).into(thumb);
                    gsyPlayer.setThumbImageView(thumb);
                    gsyPlayer.enableRound(true);
                    gsyPlayer.setUp(banner.videoUrl,true,"");
                    gsyPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            // As soon as playback reports any progress, the carousel pauses so it
                            // does not slide away from a running video.
                            if(progress>0){
                                mBannerView.pause();
                            }
                        }
                    });

                    thumb.setOnClickListener(e->{
                        mBannerView.pause();
                        // The click position comes from matching the cover URL against bannerList,
                        // not from the pager position, because the pager position can differ from
                        // the list index.
                        int realPosition = getClickPosition(banner.imgUrl);
                        PopMediaView popupView = new PopMediaView(AgencyDetailActivity.this)
                                .setSrcView(thumb, realPosition)
                                .setImageUrls(bannerList)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setPlaceholderColor(bgColor)
                                .setXPopupImageLoader(new ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener(){
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int position) {
                                // Maps the viewer page onto the pager with a modulo and jumps
                                // there without animation. With 3 items, page 4 gives 4 % 3 = 1.
                                int i = bannerList.size() - position;
                                int realPosi = position % bannerList.size();
                                mBannerView.getViewPager().setCurrentItem(realPosi,false);
                                View child = mBannerView.getViewPager().getChildAt(realPosi);
                                ImageView view = child == null ? null : child.findViewById(R.id.home_banner_img);
                            }
                            @Override
                            public void onDismiss() {
                                mBannerView.start();
                            }
                        });

                        new XPopup.Builder(AgencyDetailActivity.this).popupType(PopupType.ImageViewer).asCustom(popupView).show();
                    });
                }
            }else if(banner.type == 1){
                // Image items hide the player and load the image directly. A tap opens the same
                // viewer over the full list and pauses the carousel until the viewer is dismissed.
                gsyPlayer.setVisibility(View.GONE);
                Glide.with(AgencyDetailActivity.this).load(banner.imgUrl).into(mImageView);
                mImageView.setOnClickListener(e -> {
                    int realPosition = getClickPosition(banner.imgUrl);
                    PopMediaView popupView = new PopMediaView(AgencyDetailActivity.this)
                            .setSrcView(mImageView, realPosition)
                            .setImageUrls(bannerList)
                            .isInfinite(false)
                            .isShowPlaceholder(false)
                            .setPlaceholderColor(bgColor)
                            .setXPopupImageLoader(new ImageLoader());
                    popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener(){
                        @Override
                        public void onSrcUpdate(PopMediaView popupView, int position) {
                            int i = bannerList.size() - position;
                            int realPosi = position % bannerList.size();
                            mBannerView.getViewPager().setCurrentItem(realPosi,false);
                            View child = mBannerView.getViewPager().getChildAt(realPosi);
                            ImageView view = child == null ? null : child.findViewById(R.id.home_banner_img);
                        }
                        @Override
                        public void onDismiss() {
                            mBannerView.start();
                        }
                    });

                    new XPopup.Builder(AgencyDetailActivity.this).popupType(PopupType.ImageViewer).asCustom(popupView).show();
                    mBannerView.pause();
            });
            }
        }

        /**
         * Linear search by imgUrl where the first match wins. With covers [a, b, a], a tap on the
         * third gives 0. An empty URL, or one that matches nothing, also gives 0.
         */
        private int getClickPosition(String url) {
            if(TextUtils.isEmpty(url)){
                return 0;
            }
            for (int i = 0; i < bannerList.size(); i++) {
                MediaImageInfo info = bannerList.get(i);
                if(url.equals(info.imgUrl)){
                    return i;
                }
            }
            return 0;
        }
    }

    @OnClick({2131427468, 2131429142, 2131427472, 2131428835, 2131428460, 2131428444, 2131428446, 2131427611,
            2131427581, 2131427830, 2131428712, 2131427631, 2131428612, 2131428475, 2131427463, 2131428661, 2131427460,
            2131427459, 2131428566})
    public void onViewClicked(View view) {
        // Every branch reuses this bundle, which is already preset with "orgid". Some branches put
        // the same key again before starting their screen.
        Bundle bundle = new Bundle();
        bundle.putString("orgid",mOrgId);
        int id = view.getId();
        if (id == R.id.agends_stkc_all) {
            if(TextUtils.isEmpty(mOrgId)){
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", morgName);
            startActivity(bundle, StkcActivity.class);
        } else if (id == R.id.zskc_all) {
            if(TextUtils.isEmpty(mOrgId)){
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", morgName);
            startActivity(bundle, ZskcActivity.class);
        } else if (id == R.id.all_coment) {
            if(TextUtils.isEmpty(mOrgId)){
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putInt("type",0);
            startActivity(bundle, AllCommentActivity.class);
        } else if (id == R.id.teachers_all) {
            // Opens the full teacher list with the preset org id and the current org name.
            bundle.putString("orgname", morgName );
            startActivity(bundle, OrgTeachersActivity.class);
        } else if (id == R.id.org_detail_more) {
            // Tapping the more button while the menu is showing closes it; otherwise a new menu is
            // built.
            if(mPopMore != null && mPopMore.isShowing()){
                mPopMore.dismiss();
            }else{
                showMore();
            }
        } else if (id == R.id.org_detail_call) {
            // The press animation plays before the login and phone checks, so it runs even when
            // nothing opens.
            View call = findViewById(R.id.org_detail_call);
            ViewAnimationUtil.scaleWorkstage(call);
            HashMap<String, String> param = new HashMap<>();
            param.put("yxzs0027_01","0");
            param.put("yxzs0027_02","0");
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            // With no hotline from the detail response, the tap does nothing, and the popup never
            // gets an empty number list.
            if(TextUtils.isEmpty(mTel)){
                return;
            }
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new CallPhoneBottomView(this)).show();
        } else if (id == R.id.org_detail_comment) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            if(TextUtils.isEmpty(mOrgId)){
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", morgName);
            startActivityForResult(5, bundle, CommentCourseActivity.class);
        } else if (id == R.id.chat_online) {
            /*这里进入聊天界面*/
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            // Chat needs the user to be logged in, the detail to be loaded, and
            // BaseAppication.isImLogined to be set. The conversation is then recorded without
            // waiting for the result, and the chat opens with the org's IM user id, org id, name
            // and hotline.
            if(mAgencyBean == null){
                return;
            }
            if(!BaseAppication.isImLogined){
                ToastUtil.getInstance().showToast(this, "IM还未登录，暂时无法聊天，请稍后再试");
                ToastUtil.getInstance().showToast(this, "IM还未登录，暂时无法聊天，请稍后再试");
                return;
            }
            conversionRecord("1",""+mAgencyBean.getId());
            IMManager.startChartCustom(this,mAgencyBean.getIm_user_id(),mAgencyBean.getId()+"","",morgName,mTel);
        } else if (id == R.id.call_ia) {
            HashMap<String, String> params = new HashMap<>();
            params.put("yxzs0027_01", "0");
            params.put("yxzs0027_02", "1");
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            if (TextUtils.isEmpty(mTel)) {
                return;
            }
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new CallPhoneBottomView(this)).show();
        } else if (id == R.id.favorite) {
            /*添加关注*/
            ViewAnimationUtil.scaleWorkstage(mFavoriteIb);
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            // Sends the follow or unfollow request based on mIsLike. The icon changes only after a
            // 200 response, so repeated taps before then send the same request again.
            if (mIsLike == 0) {//关注
                favoriteOrg();
            } else { //取消关注
                unFavoriteOrg();
            }
        } else if (id == R.id.share) {
            ViewAnimationUtil.scaleWorkstage(mShareIb);
            // 详情未加载时无可分享内容
            if (mAgencyBean == null) {
                return;
            }
            // The first banner image, with the size suffix added, becomes the share picture.
            // Without images the share sheet gets null in its place.
            if (mAgencyBean.getImages()!=null && mAgencyBean.getImages().size()>0) {
                String path = mAgencyBean.getImages().get(0).getPath()+"!ys-60";
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.AGENCY,path, mAgencyBean.getName(), mAgencyBean.getId()+"",null);
            }else{
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.AGENCY,null, mAgencyBean.getName(), mAgencyBean.getId()+"",null);
            }
        } else if (id == R.id.cjwd_ckqb) {
            startActivity(bundle, MoreFAQActivity.class);
        } else if (id == R.id.rmpl_ckqb) {
            if(TextUtils.isEmpty(mOrgId)){
                return;
            }
            bundle.putString("orgid", mOrgId );
            bundle.putInt("comment_type",0);
            startActivity(bundle, AllCommentActivity.class);
        } else if (id == R.id.org_detail_zyxm) {
            // The category popup opens only after loadOrgDetailZyxm has stored a non-empty list.
            if(mZyxmList == null || mZyxmList.size() == 0 ){
               return;
            }
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)
                    .asCustom(new JyxmBottomView(this)).show();
        } else if (id == R.id.agency_location) {
            //查看地址
            if(mAgencyBean != null && !TextUtils.isEmpty(mAgencyBean.getLatitude()) && !TextUtils.isEmpty(mAgencyBean.getLongitude())){
                String address = StrUtil.addressDetail(mAgencyBean);
                bundle.putString("lat", mAgencyBean.getLatitude());
                bundle.putString("lng",mAgencyBean.getLongitude());
                bundle.putString("address",address);
                startActivity(bundle, AgencyLocationMapActivity.class);
            }else{
                ToastUtil.getInstance().showToast(this,"没有坐标信息");
            }
        } else if (id == R.id.scroll_top) {
            //滚动顶部的事件
            mScor.scrollTo(0,mKcView.getTop());
            mScrolllayout.scrollTo(0, 0);
        } else if (id == R.id.agency_detail_zp) {
            //相册
            bundle.putInt("type", 0);
            bundle.putString("orgid", mOrgId);
            startActivity(bundle, AgencyMediaAlbumActivity.class);
        } else if (id == R.id.agency_detail_sp) {
            //视频
            bundle.putInt("type", 1);
            bundle.putString("orgid", mOrgId);
            startActivity(bundle, AgencyMediaAlbumActivity.class);
        } else if (id == R.id.quanbukc) {
            //查看全部的直播课程
            bundle.putString("agencyid", mOrgId);
            // Opens the full live list with the org id, name and logo. The logo is read straight
            // from mAgencyBean.
            bundle.putString("agencyname", mAgencyName);
            bundle.putString("agencylogo", mAgencyBean.getLogo());
            startActivity(bundle, AgencyLiveActivity.class);
        }
    }

    //关注机构
    private void favoriteOrg(){
        // A 200 response sets mIsLike to 1 and shows the followed icon. Any other status shows the
        // server's message, and a network error shows a fixed toast.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .favoriteOrg(mOrgId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this,"已关注");
                        mIsLike = 1;
                        mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                    } else {
                        ToastUtil.getInstance().showToast(this,result.getMessage()+"");
                    }
                }, error -> {
                    ToastUtil.getInstance().showToast(this, "关注失败，稍后再试");
                });
    }

    //取消关注
    private void unFavoriteOrg(){
        BodyParam param = new BodyParam();
        param.agency_id = mOrgId;
        // Only a 200 response clears mIsLike, restores the normal icon and posts
        // CODE_DELETE_REFRESH_FAVORITE_ORG on the default EventBus so other subscribers can
        // refresh. Other statuses change nothing and show nothing.
        RRetrofit.getInstance(this)
                .getApiService(IBusinessApiService.class)
                .unFavoriteForCDN(mOrgId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        mIsLike = 0;
                        mFavoriteIb.setImageResource(R.mipmap.icon_favorite_normal);
                        EventBus.getDefault().post(new MessageEvent<>(EventCode.CODE_DELETE_REFRESH_FAVORITE_ORG,null));
                        ToastUtil.getInstance().showImageSuccessToast(this,"取消关注");
                    }
                }, error -> {
                    ToastUtil.getInstance().showToast(this, "取消关注失败，稍后再试");
                });
    }

    //电话权限
    private void callPhone(String tel){
        HashMap<String, String> param = new HashMap<>();
        param.put("yxzs0027_01","0");
        // The guard tests the field mTel, not the tel argument, before asking for permission.
        if(TextUtils.isEmpty(mTel)){
            ToastUtil.getInstance().showToast(this, "暂无电话，无法拨打");
            return;
        }
        String[] perms = {Manifest.permission.CALL_PHONE};
        // Requests CALL_PHONE through the base activity. A refusal only shows a toast. A grant
        // shows a confirm dialog whose confirm action starts ACTION_CALL with a "tel:" URI, which
        // places the call directly rather than opening the dialer.
        checkAndRequestPermission(perms, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {
                if (!isGrant) {
                    ToastUtil.getInstance().showToast(AgencyDetailActivity.this, "app需要拨打电话权限才能打电话哦");
                }else{
                    new XPopup.Builder(AgencyDetailActivity.this).asConfirm("拨打电话", "确定要拨打电话："+tel,new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        });
    }


    /*Category分类*/
    public class FeatureAdapter extends BaseAdapter {
        List<TagBean> datas;
        public FeatureAdapter(List<TagBean> datas) {
            this.datas = datas;
        }
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            TagBean category = datas.get(position);
            // Each tag shows its name and an icon loaded from its path with the "!sm-b" suffix.
            // The default teacher icon is used as both fallback and placeholder.
            View convertView = View.inflate(AgencyDetailActivity.this, R.layout.item_org_label, null);
            ImageView mIvicon  = (ImageView)convertView.findViewById(R.id.item_home_category_res);
            TextView mName = (TextView)convertView.findViewById(R.id.item_home_category_name);
            mName.setText(""+category.getName());
            Glide.with(AgencyDetailActivity.this)
                    .load(category.getPath()+"!sm-b")
                    .fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz)
                    .into(mIvicon);
            return convertView;
        }
    }


    //弹出更多菜单：投诉、纠错
    private void showMore() {
        // Builds a new wrap-content PopupWindow anchored below the more button. While it is open
        // the window alpha is lowered to 0.7, and the dismiss listener sets it back to 1.
        View views = View.inflate(this, R.layout.pop_more_layout,null);
        mPopMore = new PopupWindow(views, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopMore.setOutsideTouchable(true) ;
        mPopMore.setFocusable(true);
        mPopMore.setTouchable(true);
        mPopMore.showAsDropDown(mMoreIb,10,-10);
        //设置背景色
        darkenBackgroud(0.7f);
        //pop窗口关闭监听
        mPopMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });

        TextView shzs = (TextView) views.findViewById(R.id.ts);
        TextView shgl = (TextView)views.findViewById(R.id.xxjc);
        // Both entries dismiss the menu first, then require a login, then open their screen with
        // subject_id set to the org id and subject_type set to "1".
        shzs.setOnClickListener(e->{
            mPopMore.dismiss();
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("subject_id", mOrgId);
            bundle.putString("subject_type", "1");
            startActivity(bundle, ComplaintActivity.class);
        });
        shgl.setOnClickListener(e->{
            mPopMore.dismiss();
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("subject_id", mOrgId);
            bundle.putString("subject_type", "1");
            startActivity(bundle, AgencyCorrectActivity.class);
        });
    }

    /**
     * 添加黑色半透明背景
     */
    private void darkenBackgroud(Float alpha) {
        // Sets the window's alpha and adds FLAG_DIM_BEHIND. Passing 1 makes the window fully
        // opaque again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
    /**
     * Null until the first successful detail response. The handlers for share, chat and the map
     * test it before using it.
     */
    private AgencyBean mAgencyBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 comes from the review button. The reviews reload whatever the resultCode
        // is.
        if (requestCode == 5) {
            //已评价
            loadJgpjList(mOrgId);
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: the carousel and both video managers restart whenever the screen comes
        // back to the front.
        super.onResume();
        mBannerView.start();      //开始轮播
        GSYVideoManager.onResume();
        GSYVideoADManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.pause();
        GSYVideoManager.onPause();
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the carousel again when the activity is no longer visible, in addition to the
        // pause in onPause.
        mBannerView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases every video held by both GSY managers, so players do not outlive the page.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    /**
     * Lists each comma-separated hotline as its own row. For "123,456" it creates two rows, and a
     * tap dismisses the popup and passes that single number to callPhone. The height is capped at
     * 45% of the window, which is 900 px on a 2000 px window.
     */
    private class CallPhoneBottomView extends BottomPopupView {
        public CallPhoneBottomView(Context context) {
            super(context);
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.item_callphone_pop_layout;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton closeIa = (ImageButton) findViewById(R.id.close);
            LinearLayout fbl = (LinearLayout) findViewById(R.id.flexbox_layout_root);
            closeIa.setOnClickListener(e -> dismiss());
            if (TextUtils.isEmpty(mTel)) {
                return;
            }
            String[] tels = mTel.split(",");
            for (int i = 0; i < tels.length; i++) {
                View view = View.inflate(AgencyDetailActivity.this, R.layout.item_call, null);
                String callTell = tels[i];
                TextView labelTv = (TextView) view.findViewById(R.id.item_call_tv);
                labelTv.setText(""+callTell);
                fbl.addView(view);
                view.setOnClickListener(e->{
                    dismiss();
                    callPhone(callTell);
                });
            }
        }
        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) *.45f);
        }
    }

    /**
     * Shows one chip per category in mZyxmList. It reads the list without a null check and relies
     * on the click handler having confirmed that the list is non-empty.
     */
    private class JyxmBottomView extends BottomPopupView {
        public JyxmBottomView(Context context) {
            super(context);
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.item_jyxm_pop_layout;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            ImageButton closeIa = (ImageButton) findViewById(R.id.close);
            FlexboxLayout fbl = (FlexboxLayout) findViewById(R.id.flexbox_layout_root);
            closeIa.setOnClickListener(e -> dismiss());
            for (int i = 0; i < mZyxmList.size(); i++) {
                View view = View.inflate(AgencyDetailActivity.this, R.layout.item_label_jyxm, null);
                OrgDetailZyxm zyxm = mZyxmList.get(i);
                SuperTextView labelTv = (SuperTextView) view.findViewById(R.id.item_chip_tv);
                labelTv.setText(""+zyxm.getLast_category_name());
                fbl.addView(view);
            }
        }
        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) *.45f);
        }
    }
    /*会话记录*/
    private void conversionRecord(String obj_type,String obj_id){
        // Fire-and-forget request before opening the chat. Both the result and any error are
        // ignored, so the chat opens either way.
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        service.conversionRecord(obj_type,obj_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                    } else {
                    }
                }, error -> {
                });

    }
    /*获取附近的机构列表*/
    @BindView(2131428565)
    XRecyclerView mOrgListRecyclerView;
    /**
     * The recommendations page currently shown, starting at 1. It advances before each load-more
     * request and steps back if that request fails, so a retry asks for the same page.
     */
    private int curpage = 1;
    private final int PER_PAGE = 10;
    private void initOrgRecyclerView() {
        mOrganAdapter = new MoreInterestingAdapter(this);
        View footerView = View.inflate(this, R.layout.recycler_footer_b, null);
        // The custom footer swaps its loading layout for a "no more data" view whenever the list
        // reports noMore.
        mOrgListRecyclerView.setFootView(footerView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View footView, boolean noMore) {
                View root = footView.findViewById(R.id.root_footer);
                View nodata = footView.findViewById(R.id.no_more_data);
                AVLoadingIndicatorView loadMoreLoading = (AVLoadingIndicatorView) footView.findViewById(R.id.loadmore_loading);
                if (noMore) {
                    nodata.setVisibility(View.VISIBLE);
                    root.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        // Pull-to-refresh is off and only load-more is on; the list grows page by page and never
        // restarts.
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrgListRecyclerView.setAdapter(mOrganAdapter);

        // Tapping a recommendation opens a new instance of this same activity for that org, on top
        // of the current one.
        mOrganAdapter.setOnItemClickListener((organizationBean, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orgid", organizationBean.getId() + "");
            startActivity(bundle, AgencyDetailActivity.class);
        });
        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            //加载更多数据
            @Override
            public void onLoadMore() {
                curpage = curpage + 1;
                final int offset = curpage * PER_PAGE;
                loadNearByOrganization(false, 0, BaseAppication.lat,BaseAppication.lng);
            }
        });
        loadNearByOrganization(true, 0, BaseAppication.lat,BaseAppication.lng);
    }

    private void loadNearByOrganization(boolean clear, int offset, double latitude, double longitude) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);
        // Sends the coordinates, curpage and a fixed page size of 10. The offset argument is not
        // sent.
        service.loadRecomind(longitude, latitude, curpage, PER_PAGE )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        // Only the first load clears the adapter; load-more appends to the
                        // existing items.
                        if (clear) {
                            mOrganAdapter.clear();
                        }
                        mOrganAdapter.addAll(result.getData());
                        mOrganAdapter.notifyDataSetChanged();
                        // The list stops asking for more once curpage reaches the server's
                        // total_pages. With 3 total pages, loading page 3 sets noMore. Any non-200
                        // response also sets noMore.
                        if (curpage >= result.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                        }else{
                            mOrgListRecyclerView.setNoMore(false);
                        }
                    } else {
                        mOrgListRecyclerView.setNoMore(true);
                    }
                }, error -> {
                    // A failed load-more undoes the page increment and ends the spinner. A failed
                    // first load leaves the list empty.
                    if (!clear) {
                        curpage = curpage - 1;
                    }
                    mOrgListRecyclerView.loadMoreComplete();
                });
    }

    /**
     * Called by BannerViewHolder.onBind before each rebind. It stops and releases the shared GSY
     * player only when something is playing.
     */
    public void stopPlayer(){
        if(GSYVideoManager.instance().isPlaying()){
            GSYVideoManager.instance().stop();
            GSYVideoManager.releaseAllVideos();
        }
    }

}
