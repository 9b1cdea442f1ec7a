/*
 * Shows one course's detail page. onCreate reads the org and course ids from the Intent extras and
 * starts separate Rx requests for common questions, org details, course details, course comments
 * and recommended orgs. Each request's main-thread callback fills its own section of the layout,
 * and Broccoli placeholders cover the bound views until the course-detail request finishes. The
 * fetched CourseBean is kept in mCourseDetail, and the buy, comment, chat, share and map handlers
 * read it. mTel and mIsLike, taken from it, drive the call popup and the favorite toggle, while
 * GSYVideoManager playback follows both the card slider and the activity lifecycle.
 */
package com.evdafen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.adapter.MoreInterestingAdapter;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.permission.IPermissionCallback;
import com.evdafen.business.R;
import com.evdafen.common.adapter.ImageLoader;
import com.evdafen.common.data.CourseItemData;
import com.evdafen.common.data.MediaImageInfo;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.common.widget.ExpendImageView;
import com.evdafen.common.widget.ExpendItemView;
import com.evdafen.common.widget.GridImageView;
import com.evdafen.common.widget.PopMediaView;
import com.evdafen.data.AgencyBean;
import com.evdafen.data.AgencyDetailTopBanner;
import com.evdafen.data.AppraiseAlbmusBean;
import com.evdafen.data.CommentBean;
import com.evdafen.data.CourseBean;
import com.evdafen.data.FAQBean;
import com.evdafen.data.TagBean;
import com.evdafen.data.TeacherBean;
import com.evdafen.im.IMManager;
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
import com.evdafen.util.VerticalImageSpan;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.util.ViewUtil;
import com.evdafen.widget.AntGridView;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;
import com.evdafen.widget.cards.CardSliderLayoutManager;
import com.evdafen.widget.cards.CardSnapHelper;
import com.evdafen.widget.cards.SliderAdapter;
import com.evdafen.widget.data.AutoLabelData;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.samlss.broccoli.Broccoli;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * mContext, bgColor, handleStatusBar, startActivity(Bundle, Class) and checkAndRequestPermission
 * are used here but declared nowhere in this class, so they come from BaseSwipeBackActivity or its
 * ancestors.
 */
public class CourseDetailActivity extends BaseSwipeBackActivity {


    @BindView(2131428447)
    ExpendImageView mExpendImageView;
    @BindView(2131428464)
    ScrollView mScor;
    @BindView(2131428096)
    TextView mKctcTv;
    @BindView(2131428065)
    View mJrxkdView;
    @BindView(2131429039)
    ViewIndicatorView viewIndicatorView;
    @BindView(2131427710)
    View mMsbmView;
    /**
     * Copied from the course detail's phone field in initDetail. It may hold several numbers
     * joined by commas, which CallPhoneBottomView splits into one row each. The call handlers do
     * nothing while it is empty.
     */
    String mTel;
    @BindView(2131429115)
    TextView mYxjTv;
    @BindView(2131427483)
    SuperTextView mCategoryTv;
    @BindView(2131427708)
    TextView mCourNameTv;
    /**
     * Favorite state of the course: 0 means not favorited, and any other value means favorited.
     * initDetail seeds it from getIs_focus, the favorite and unfavorite responses update it, and
     * the favorite click handler reads it to choose which request to send.
     */
    private int mIsLike = 0;
    @BindView(2131427703)
    ExpendItemView mExpendView;
    @BindView(2131427705)
    ExpendItemView mKcjsItem;
    @BindView(2131427702)
    ExpendItemView mGmxzView;
    @BindView(2131427868)
    TextView commentTotalTv;
    @BindView(2131427632)
    LinearLayout mCjwdCon;
    @BindView(2131428477)
    ScrollableLayout mScrolllayout;
    @BindView(2131428424)
    View mRmpjView;
    @BindView(2131427472)
    View mCommentSectionView;
    @BindView(2131428462)
    TextView mPltsTv;
    @BindView(2131428808)
    AntGridView mGradView;
    @BindView(2131428137)
    LinearLayout mTeacherLin;
    @BindView(2131428937)
    Toolbar mToolbar;
    @BindView(2131427711)
    LinearLayout mStkcLin;
    @BindView(2131428800)
    View mSztsView;
    @BindView(2131428454)
    View mSjjsView;
    @BindView(2131428468)
    View mSzjsView;
    @BindView(2131428093)
    View mKcView;
    @BindView(2131427704)
    View mKcjsView;
    @BindView(2131428449)
    View mCjwdView;
    @BindView(2131428136)
    TextView mDistance;
    @BindView(2131428457)
    TextView mJssmTv;
    @BindView(2131428451)
    TextView mHjpTv;
    @BindView(2131428450)
    TextView mFwpfTv;
    @BindView(2131428448)
    TextView mPfTv;
    @BindView(2131427761)
    AutoLabelView mPjLv;
    @BindView(2131428465)
    TextView mSjmjTv;
    @BindView(2131427760)
    TextView mContentTv;
    @BindView(2131428471)
    TextView mYysjTv;
    @BindView(2131428460)
    ImageButton mMoreIb;
    @BindView(2131428712)
    ImageButton mShareIb;
    @BindView(2131427830)
    ImageButton mFavoriteIb;
    @BindView(2131428469)
    TextView mSztsTv;
    @BindView(2131428472)
    TextView mZlTv;
    @BindView(2131428357)
    TextView mExpandImagesTv;
    @BindView(2131428098)
    TextView mOrgTv;
    @BindView(2131428396)
    TextView mNameTv;
    @BindView(2131428583)
    RecyclerView mCardRecyclerView;
    @BindView(2131428926)
    TextView mTypeTitleTv;
    //课程详情数据
    CourseBean mCourseDetail;
    @BindView(2131427707)
    TextView mAddresTv;
    @BindView(2131427712)
    TextView mXjTv;
    @BindView(2131428470)
    TextView orgDetailXf;
    @BindView(2131427713)
    TextView mCurPriceTv;
    @BindView(2131427718)
    SuperTextView mKcmeTv;
    @BindView(2131427714)
    TextView mOrgPriceTv;
    @BindView(2131428455)
    LinearLayout mJgpjCon;
    /**
     * A new PopupWindow is built on every showMore call. The more-button handler checks this
     * reference only to dismiss a popup that is still showing instead of opening a second one.
     */
    PopupWindow mPopMore;
    /**
     * Org name passed in by the caller. initDetail prefers it over the server's agency name, and
     * it is forwarded to the teacher and comment-course screens.
     */
    private String mOrgName;


    /**
     * Cast from mCardRecyclerView's layout manager only when the course has banner images. It
     * stays null otherwise, and so does the scroll listener that reads it.
     */
    private CardSliderLayoutManager layoutManger;
    /**
     * Active card index from the last time the slider came to rest. It starts at 0, so settling
     * again on card 0 or on the same card skips the play/pause check.
     */
    private int currentPosition;
    /**
     * Built in initDetail from the raw banner list. The scroll listener asks it for the URL of the
     * video currently set to play.
     */
    private SliderAdapter sliderAdapter;
    /**
     * 机构id
     */
    private String mOrgId;
    /**
     * Read from the "cource_id" extra, falling back to "courseid" when that key is absent. Buying,
     * the cart, favorites and the all-comments screen all need it to be non-empty.
     */
    private String mCourseId;
    /**
     * 加载占位符
     */
    private Broccoli mBroccoli;

    /**
     * 课程图片或者视频的列表
     */
    List<MediaImageInfo> mCourseAlbumList = new ArrayList<>();
    @BindView(2131428565)
    XRecyclerView mOrgListRecyclerView;
    /**
     * Backs the recommended-organization list at the bottom of the page. loadNearByOrganization
     * clears it on a refresh and appends each page to it.
     */
    private MoreInterestingAdapter mOrganAdapter;
    /**
     * One-based page number for the recommended list. It goes up before each load-more request and
     * is rolled back when that request fails, so the same page is asked for again.
     */
    private int mCurpage = 1;
    /**
     * Page size sent with every recommended-list request. It is also used to compare the current
     * page against the server's total page count.
     */
    private final int PER_PAGE = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleStatusBar runs before setContentView, so the status-bar setup it inherits is in
        // place before the layout is inflated.
        super.onCreate(savedInstanceState);
        handleStatusBar();


        setContentView(R.layout.cource_layout);
        // Binding has to follow setContentView because ButterKnife looks the bound ids up in the
        // inflated view tree. Every later step in onCreate uses these fields.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        // Placeholders go up before any request starts. That way the views are masked from the
        // first frame until loadCourseDetail's success or error callback removes them.
        initBroccoli();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //机构id
            mOrgId = bundle.getString("orgid");
            // Two extra keys are accepted for the course id. For example, a caller that only sets
            // "courseid" still works because it serves as the default when "cource_id" is missing.
            mCourseId = bundle.getString("cource_id", bundle.getString("courseid"));
            mOrgName = bundle.getString("orgname");


            // The common-question and org-detail requests need only the org id, so they run even
            // without a course id. The course detail and its comments are requested only when a
            // course id was supplied.
            loadCjwdLists(mOrgId);
            loadOrgDetail(mOrgId);
            if (!TextUtils.isEmpty(mCourseId)) {
                //课程id
                loadCourseDetail(mOrgId, mCourseId + "");
                loadJgpjList(mOrgId, mCourseId + "");
            }
        }
        // The strike-through flag is OR'd into the existing paint flags so that anti-aliasing and
        // other flags already set stay on. mOrgTv later shows getDeleted_price.
        mOrgTv.getPaint().setFlags(mOrgTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        handleIndicatorScrolls();
        // The recommended-org list is set up last, and its first page is requested right away with
        // isRefresh true.
        initOrgRecyclerView();
    }

    private void handleIndicatorScrolls() {
        // Registers mScor as the inner scrollable of ScrollableLayout, so the outer layout hands
        // scrolling over to it once the header has collapsed.
        mScrolllayout.getHelper().setCurrentScrollableContainer(mScor);
        // A tab tap first scrolls the outer layout until the indicator reaches the top, then
        // scrolls the inner ScrollView to the top of the matching section. Tab 0 goes to mKcView,
        // tab 1 to mKcjsView and tab 2 to mCjwdView; any other index does nothing.
        viewIndicatorView.setOnTabClickListener(new ViewIndicatorView.OnTabClickListener() {
            @Override
            public void onClick(int postion) {

                if (postion == 0) {
                    mScrolllayout.scrollTo(0, viewIndicatorView.getTop());
                    mScor.scrollTo(0, mKcView.getTop());
                } else if (postion == 1) {
                    mScrolllayout.scrollTo(0, viewIndicatorView.getTop());
                    mScor.scrollTo(0, mKcjsView.getTop());
                } else if (postion == 2) {
                    mScrolllayout.scrollTo(0, viewIndicatorView.getTop());
                    mScor.scrollTo(0, mCjwdView.getTop());
                }
            }


        });
        // View.OnScrollChangeListener only exists from API 23, so on older devices the indicator
        // does not follow manual scrolling and changes only when a tab is tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScor.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    Log.e("JGDJOA", "课程：" + mKcView.getTop() + "  机构介绍滚动:"
                            + mKcjsView.getTop() + "  评价滚动:" + mRmpjView.getTop());

                    int[] courseLocation = new int[2];
                    int[] introLocation = new int[2];
                    int[] faqLocation = new int[2];

                    mKcView.getLocationOnScreen(courseLocation);
                    mKcjsView.getLocationOnScreen(introLocation);
                    mCjwdView.getLocationOnScreen(faqLocation);

                    // totalHeight is the screen y at which content starts below the status bar,
                    // toolbar and indicator. For example, 60 + 150 + 120 gives 330.
                    int statusbarHeight = ImmersionBar.getStatusBarHeight(CourseDetailActivity.this);
                    int toolbarHeight = mToolbar.getHeight();
                    int indHeight = viewIndicatorView.getHeight();
                    int totalHeight = statusbarHeight + toolbarHeight + indHeight;
                    int halfScreenHeight = ScreenUtil.getScreenHeight(mContext) / 2;

                    Log.e("JGDJOA", "statusbarHeight=" + statusbarHeight + "  toolbarHeight=" + toolbarHeight
                            + "  indHeight=" + indHeight);

                    Log.e("JGDJOA", "课程的位置：" + Arrays.toString(courseLocation) + "  顶部总高度：" + totalHeight);

                    // The checks run from the lowest section upward, so the deepest section whose
                    // top has passed half the screen wins. With a 2000px screen the threshold is
                    // 1000: a FAQ top at y 900 selects tab 2 whatever the others read. Tab 0 needs
                    // the course top at or below totalHeight - 10, such as y 320 or more when
                    // totalHeight is 330. If no branch matches, the indicator keeps its current
                    // tab.
                    if (faqLocation[1]<halfScreenHeight) {
                        viewIndicatorView.setCurPosition(2);
                    } else if (introLocation[1] < halfScreenHeight) {
                        viewIndicatorView.setCurPosition(1);
                    } else if (courseLocation[1] >= totalHeight - 10) {
                        viewIndicatorView.setCurPosition(0);
                    }

                }
            });
        }
    }

    private void initBroccoli() {
        mBroccoli = new Broccoli();
        // Each listed id gets a placeholder, covering the header, price, rating, teacher, shop,
        // FAQ, comment and bottom-bar views that the requests fill in later.
        mBroccoli.addPlaceholders(this, R.id.cource_detail_aooks, R.id.detail_pf, R.id.org_detail_dd,
                R.id.org_detail_pjs, R.id.org_detail_xf, R.id.aoos
                , R.id.org_detail_zlpj, R.id.org_detail_hj, R.id.cjwd_ckqb,
                R.id.sdaa, R.id.name, R.id.osda,
                R.id.cource_detail_address, R.id.chwb,
                R.id.kcjs, R.id.org_detail_fw, R.id.cource_detail_xij, R.id.kcxq_pa,
                R.id.course_mad,
                R.id.recycler_view, R.id.cour_hor_aojs, R.id.wdas
                , R.id.li_distance, R.id.org_detail_call, R.id.view_indicator_view, R.id.title_sk, R.id.kctc,
                R.id.cource_detail_stnr_con, R.id.org_cource_detail_orgdetail,
                R.id.cource_detail_yj, R.id.cource_detail_xj,
                R.id.apoks, R.id.cour_detail_ex, R.id.gdpj_as, R.id.arri, R.id.nopj,
                R.id.szjc, R.id.teachers_all, R.id.lin_jsjscon,
                R.id.gmxz, R.id.cour_detail_dd, R.id.sjxx, R.id.yysj, R.id.org_detail_yysj, R.id.sjmj
                , R.id.org_detail_sjmj, R.id.jssm, R.id.kcxq, R.id.aojos, R.id.org_detail_jssm, R.id.szts
                , R.id.szts_con, R.id.org_detail_szts, R.id.tag_gradview, R.id.rmpj_dsa, R.id.rmpl_ckqb, R.id.org_detail_jgpj,
                R.id.all_coment, R.id.callphone, R.id.chat_online, R.id.comment_course, R.id.joined_xkd, R.id.cource_detail_bugnow);

        mBroccoli.show();
    }

    private void loadCourseDetail(String orgid, String courseid) {
        // The current lat/lng from BaseAppication are sent as strings along with the two ids. The
        // work is subscribed on a new thread and observed on the main thread, so both callbacks
        // can touch views directly.
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).
                loadCourceDetail(orgid, courseid, BaseAppication.lat + "", BaseAppication.lng + "").
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (result != null && result.getData() != null) {

                        // mCourseDetail has to be set before initDetail runs, because initDetail
                        // reads the field itself (not only its bean argument) for the selling
                        // price and the address.
                        mCourseDetail = result.getData();
                        initDetail(mCourseDetail);
                        // The two bottom-bar buttons appear only after a non-null detail has
                        // arrived, so they cannot act on an empty page.
                        mJrxkdView.setVisibility(View.VISIBLE);
                        mMsbmView.setVisibility(View.VISIBLE);

                        // Placeholders are removed when the course detail arrives or the request
                        // fails, so after an empty response they stay visible.
                        mBroccoli.removeAllPlaceholders();
                    }
                }, e -> {
                    // On a failed request the placeholders are dropped so the page is not left
                    // masked, and a toast reports that the course failed to load.
                    mBroccoli.removeAllPlaceholders();
                    ToastUtil.getInstance().showToast(this, "课程加载失败，稍后再试");
                });

    }

    /**
     * 初始化课程详情数据
     */
    private void initDetail(CourseBean bean) {

        // The third tab title carries the comment count. For example, getAppraise_num 12 gives
        // "用户评价 (12)", and the same count fills commentTotalTv as "(12)".
        String[] titles = new String[]{"课程内容", "课程介绍", "用户评价 (" + bean.getAppraise_num() + ")"};
        commentTotalTv.setText("(" + bean.getAppraise_num() + ")");
        mIsLike = bean.getIs_focus();
        // Only a positive value swaps in the favorited icon. At 0 the button keeps whatever icon
        // it already has, which is the layout's default on first load.
        if (mIsLike > 0) {
            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
        }

        viewIndicatorView.setTitle(titles);
        String name;
        // The org name passed by the caller takes priority. The server's agency name is used only
        // when the extra is empty or missing.
        if (TextUtils.isEmpty(mOrgName)) {
            name = bean.getAgency_name();
        } else {
            name = mOrgName;
        }
        //机构名称
        mNameTv.setText("" + name);
        mTel = bean.getPhone();
        //分类标签
        String cate;
        // A missing category or course name is shown as "暂无" rather than an empty label.
        if (TextUtils.isEmpty(bean.getCategory_tag())) {
            cate = "暂无";
        } else {
            cate = bean.getCategory_tag();
        }
        mCategoryTv.setText("" + cate);
        String cname;
        if (TextUtils.isEmpty(bean.getName())) {
            cname = "暂无";
        } else {
            cname = bean.getName();
        }
        //课程名称
        mCourNameTv.setText("" + cname);
        //课程名额
        mKcmeTv.setVisibility(View.VISIBLE);
        mKcmeTv.setText("" + bean.getQuotas_text());

        // The combined star rating drives both the star widget and the score text. For example,
        // 4.5 shows five-star art and "4.5分".
        mPjLv.setGradeView(bean.getZh_star());
        mPfTv.setText(bean.getZh_star() + "分");
        mPltsTv.setText(bean.getAppraise_num() + "条评价");

        // A quota of 0 hides mYxjTv. The buy handler also checks getQuotas() == 0 and then shows
        // the sold-out dialog instead of opening checkout.
        if (bean.getQuotas() == 0) {
            mYxjTv.setVisibility(View.GONE);
        } else {
            mYxjTv.setVisibility(View.VISIBLE);
        }

        orgDetailXf.setText(bean.getAvg_cost() + "/每人");

        mZlTv.setText("课程：" + bean.getZl_star());
        mHjpTv.setText("环境：" + bean.getHj_star());
        mFwpfTv.setText("服务：" + bean.getFw_star());
        // mXjTv and mCurPriceTv both show getOriginal_price after StringUtil.strConvert. mOrgTv
        // shows getDeleted_price with the strike-through set in onCreate, and mYxjTv shows the
        // selling price.
        mXjTv.setText("￥" + StringUtil.strConvert(bean.getOriginal_price()));
        mCurPriceTv.setText("￥" + StringUtil.strConvert(bean.getOriginal_price()));
        mOrgTv.setText("" + StringUtil.strConvert(bean.getDeleted_price()));
        mYxjTv.setText("启明价 ￥" + StringUtil.strConvert(mCourseDetail.getSelling_price()));
        HashMap<String, String> param = new HashMap<>();
        // Type 1 and type 2 each get their own badge image and package label. For type 1 the
        // teacher and mSjjsView sections are hidden; any other type keeps the plain name set above
        // and leaves both labels untouched.
        if (bean.getType() == 1) {
            //试听
            param.put("yxzs0019_02", "0");
            // The leading space is a slot for the badge. The VerticalImageSpan covers characters 0
            // to 1, so the image takes the space's place before the course name. The drawable gets
            // bounds from its minimum size because an image span draws nothing without bounds.
            SpannableString spannableString = new SpannableString(" " + bean.getName());

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_stka);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCourNameTv.setText(spannableString);
            mKctcTv.setText("试听套餐");
            mSzjsView.setVisibility(View.GONE);
            mSjjsView.setVisibility(View.GONE);
        } else if (bean.getType() == 2) {
            param.put("yxzs0019_02", "1");
            SpannableString spannableString = new SpannableString(" " + bean.getName());
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_zskcla);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCourNameTv.setText(spannableString);
            mKctcTv.setText("课程套餐");
            mSjjsView.setVisibility(View.VISIBLE);
            mSjjsView.setVisibility(View.VISIBLE);
        }
        String address = StrUtil.addressDetail(mCourseDetail);
        //地址
        mAddresTv.setText("" + address);
        // Distance text is built from the server's distance value and hidden when it is exactly 0,
        // so a missing distance does not show "0" away.
        mDistance.setText("距离您" + StringUtil.calDistance(bean.getDistance()));

        if (bean.getDistance() == 0) {
            mDistance.setVisibility(View.GONE);
        }

        // Rows for a type 1 course are added only for fields that are non-empty, and for a lesson
        // count that is non-zero. Lessons render as "<n>课时", so 12 gives "12课时".
        if (bean.getType() == 1) {
            //试听课程

            //数据源
            List<CourseItemData> list = new ArrayList<>();
            //课程亮点
            String kcld;
            if (TextUtils.isEmpty(bean.getCharacteristic())) {
                kcld = "暂无内容";
            } else {
                kcld = bean.getCharacteristic();
            }
            if (!TextUtils.isEmpty(bean.getCharacteristic())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "课程亮点", "" + kcld));
            }
            //适用年龄
            String synl;
            if (TextUtils.isEmpty(bean.getAges())) {
                synl = "暂无内容";
            } else {
                synl = bean.getAges();
            }
            if (!TextUtils.isEmpty(bean.getAges())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "适用年龄", "" + synl));
            }

            //面向阶段
            String mxjd;
            if (TextUtils.isEmpty(bean.getLevel())) {
                mxjd = "暂无内容";
            } else {
                mxjd = bean.getLevel();
            }
            if (!TextUtils.isEmpty(bean.getLevel())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "面向阶段", "" + mxjd));
            }

            //课程类型
            String kclx;
            if (TextUtils.isEmpty(bean.getForm())) {
                kclx = "暂无内容";
            } else {
                kclx = bean.getForm();
            }
            if (!TextUtils.isEmpty(bean.getForm())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "特色分类", "" + kclx));
            }
            //总课时数
            String zks;
            if (bean.getLesson() == 0) {
                zks = "暂无内容";
            } else {
                zks = bean.getLesson() + "课时";
            }
            if (bean.getLesson() != 0) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "总课时数", "" + zks));
            }
            //其他信息
            String qtxx;
            if (TextUtils.isEmpty(bean.getOther())) {
                qtxx = "暂无内容";
            } else {
                qtxx = bean.getOther();
            }
            if (!TextUtils.isEmpty(bean.getOther())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "其他信息", "" + qtxx));
            }

            // No rows hides the section. Otherwise up to three rows are passed as the visible
            // count: 2 rows gives setAutoExpendView(list, 2, 0), and 5 rows gives (list, 3, 0).
            // The last argument is 0 here, 1 for purchase notes and 2 for the introduction.
            if (list.size() == 0) {
                mExpendView.setVisibility(View.GONE);
            } else if (list.size() < 3) {
                mExpendView.setAutoExpendView(list, list.size(), 0);
            } else {
                mExpendView.setAutoExpendView(list, 3, 0);
            }

        } else if (bean.getType() == 2) {
            //课程套餐
            //上课时间
            List<CourseItemData> list = new ArrayList<>();

            // Type 2 builds a longer list: class time, teachers, class size, class feature,
            // lessons, duration, ages, level, form and other, each gated on its own field.
            String sksj;
            if (TextUtils.isEmpty(bean.getClass_time())) {
                sksj = "暂无内容";
            } else {
                sksj = bean.getClass_time();
            }
            if (!TextUtils.isEmpty(bean.getClass_time())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "上课时间", "" + sksj));
            }

            //授课教师
            if (bean.getTeachers() != null) {
                // Teacher names are joined with commas and no trailing comma, so A, B, C gives
                // "A,B,C". The row is added whenever the teacher list is non-null, so an empty
                // list yields a row with an empty value.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < bean.getTeachers().size(); i++) {
                    TeacherBean tb = bean.getTeachers().get(i);
                    if (i == bean.getTeachers().size() - 1) {
                        sb.append("" + tb.getName());
                    } else {
                        sb.append(tb.getName() + ",");
                    }
                }
                list.add(new CourseItemData(R.mipmap.icon_aokz, "授课教师", "" + sb.toString()));
            }

            //班级规模
            String bjgm;
            if (TextUtils.isEmpty(bean.getClass_level())) {
                bjgm = "暂无内容";
            } else {
                bjgm = bean.getClass_level();
            }
            if (!TextUtils.isEmpty(bean.getClass_level()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "班级规模", "" + bjgm));

            //班级特色
            String bjts;
            if (TextUtils.isEmpty(bean.getClass_feature())) {
                bjts = "暂无内容";
            } else {
                bjts = bean.getClass_feature();
            }
            if (!TextUtils.isEmpty(bean.getClass_feature()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "班级特色", "" + bjts));

            //总课时
            list.add(new CourseItemData(R.mipmap.icon_aokz, "总课时数", "" + bean.getLesson()));

            //每节时长
            String mjsc;
            if (TextUtils.isEmpty(bean.getClass_duration())) {
                mjsc = "暂无内容";
            } else {
                mjsc = bean.getClass_duration();
            }
            if (!TextUtils.isEmpty(bean.getClass_duration())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "每节时长", "" + mjsc));
            }

            //适用年龄
            String synl;
            if (TextUtils.isEmpty(bean.getAges())) {
                synl = "暂无内容";
            } else {
                synl = bean.getAges();
            }
            if (!TextUtils.isEmpty(bean.getAges()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "适用年龄", "" + synl));

            //面向阶段
            String mxjd;
            if (TextUtils.isEmpty(bean.getLevel())) {
                mxjd = "暂无内容";
            } else {
                mxjd = bean.getLevel();
            }
            if (!TextUtils.isEmpty(bean.getLevel()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "面向阶段", "" + mxjd));

            //课程类型
            String kclx;
            if (TextUtils.isEmpty(bean.getForm())) {
                kclx = "暂无内容";
            } else {
                kclx = bean.getForm();
            }
            if (!TextUtils.isEmpty(bean.getForm()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "特色分类", "" + kclx));

            //其他信息
            String qtxxa;
            if (TextUtils.isEmpty(bean.getOther())) {
                qtxxa = "暂无内容";
            } else {
                qtxxa = bean.getOther();
            }
            if (!TextUtils.isEmpty(bean.getOther()))
                list.add(new CourseItemData(R.mipmap.icon_aokz, "其他信息", "" + qtxxa));

            // Unlike the type 1 branch, this one also forces the section visible when there are
            // three or more rows.
            if (list.size() == 0) {
                mExpendView.setVisibility(View.GONE);
            } else if (list.size() < 3) {
                mExpendView.setAutoExpendView(list, list.size(), 0);
            } else {
                mExpendView.setVisibility(View.VISIBLE);
                mExpendView.setAutoExpendView(list, 3, 0);
            }

        }
        //购买须知
        CourseBean.NoticeBean notice = bean.getNotice();

        // Purchase notes appear only when the server sends a notice object. Each notice field that
        // has text adds one row.
        if (notice != null) {
            List<CourseItemData> list = new ArrayList<>();

            String yxq;
            if (TextUtils.isEmpty(notice.getExpire_date())) {
                yxq = "暂无内容";
            } else {
                yxq = notice.getExpire_date();
            }
            if (!TextUtils.isEmpty(notice.getExpire_date())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "有效期", "" + yxq));
            }

            String cwrq;
            if (TextUtils.isEmpty(notice.getExcept_date())) {
                cwrq = "暂无内容";
            } else {
                cwrq = notice.getExcept_date();
            }
            if (!TextUtils.isEmpty(notice.getExcept_date())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "不可用日期", "" + cwrq));
            }

            String yyxq;
            if (TextUtils.isEmpty(notice.getReservation())) {
                yyxq = "暂无内容";
            } else {
                yyxq = notice.getReservation();
            }
            if (!TextUtils.isEmpty(notice.getReservation())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "预约信息", "" + yyxq));
            }

            String syrs;
            if (TextUtils.isEmpty(notice.getSuitable())) {
                syrs = "暂无内容";
            } else {
                syrs = notice.getSuitable();
            }

            if (!TextUtils.isEmpty(notice.getSuitable())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "适用人数", "" + syrs));
            }

            String gztx;
            if (TextUtils.isEmpty(notice.getRule_info())) {
                gztx = "暂无内容";
            } else {
                gztx = notice.getRule_info();
            }
            if (!TextUtils.isEmpty(notice.getRule_info())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "注意事项", "" + gztx));
            }

            String sjfw;
            if (TextUtils.isEmpty(notice.getServices())) {
                sjfw = "暂无内容";
            } else {
                sjfw = notice.getServices();
            }
            if (!TextUtils.isEmpty(notice.getServices())) {
                list.add(new CourseItemData(R.mipmap.icon_aokz, "附加服务", "" + sjfw));
            }
            String tstx = "如需购课发票，请您在消费时向机构咨询\n\n为了保障您的权益，建议使用启明课堂线上支付。若使用其他支付方式导致纠纷，启明课堂不承担责任，感谢您的理解和支持！\n\n您与孩子在到店学习课程期间，请关注机构的安全提示内容，了解相关注意事项，做好安全防护措施，保护您和孩子的安全。";
            // The fixed tip row is appended whenever the notice exists, so the list holds at least
            // one row. For example, a notice with only an expiry date gives two rows, both
            // visible; three or more rows collapse to the first three.
            list.add(new CourseItemData(R.mipmap.icon_aokz, "温馨提示", "" + tstx));

            if (list.size() == 0) {
                mGmxzView.setVisibility(View.GONE);
            } else if (list.size() < 3) {
                mGmxzView.setAutoExpendView(list, list.size(), 1);
            } else {
                mGmxzView.setAutoExpendView(list, 3, 1);
            }

        }

        //课程介绍

        List<CourseItemData> list = new ArrayList<>();

        // The introduction section combines intro, teacher feature and highlight. The highlight
        // field also feeds the type 1 content list above, so it can appear in both sections.
        String kcjs;
        if (TextUtils.isEmpty(bean.getIntro())) {
            kcjs = "暂无内容";
        } else {
            kcjs = bean.getIntro();
        }
        if (!TextUtils.isEmpty(bean.getIntro())) {
            list.add(new CourseItemData(R.mipmap.icon_aokz, "课程简介", "" + kcjs));
        }

        String szts;
        if (TextUtils.isEmpty(bean.getFeature())) {
            szts = "暂无内容";
        } else {
            szts = bean.getFeature();
        }
        if (!TextUtils.isEmpty(bean.getFeature())) {
            list.add(new CourseItemData(R.mipmap.icon_aokz, "师资特色", "" + szts));
        }

        String kcld2;
        if (TextUtils.isEmpty(bean.getCharacteristic())) {
            kcld2 = "暂无内容";
        } else {
            kcld2 = bean.getCharacteristic();
        }
        if (!TextUtils.isEmpty(bean.getCharacteristic())) {
            list.add(new CourseItemData(R.mipmap.icon_aokz, "课程亮点", "" + kcld2));
        }


        if (list.size() == 0) {
            mKcjsItem.setVisibility(View.GONE);
        } else if (list.size() < 3) {
            mKcjsItem.setAutoExpendView(list, list.size(), 2);
        } else {
            mKcjsItem.setAutoExpendView(list, 3, 2);
        }
        //轮播图

        if (bean.getImages() != null && bean.getImages().size() > 0) {
            //轮播数据组装
            for (AgencyDetailTopBanner be : bean.getImages()) {
                // The slider's media is turned into viewer entries: images become type 1 with a
                // "!ys-60" path suffix, and videos become type 2 with the suffixed cover as the
                // image and the path as the video URL. Entries of any other type are skipped, so
                // mCourseAlbumList can hold fewer items than the slider shows.
                if ("image".equals(be.getType())) {
                    mCourseAlbumList.add(new MediaImageInfo(1, be.getPath() + "!ys-60", ""));

                } else if ("video".equals(be.getType())) {
                    mCourseAlbumList.add(new MediaImageInfo(2, be.getInfo().getCover() + "!ys-60", be.getPath()));
                }
            }
            // The slider adapter gets the raw banner list and its size, plus a click listener that
            // opens the full-screen viewer over mCourseAlbumList.
            sliderAdapter = new SliderAdapter(bean.getImages(), bean.getImages().size(), new OnCardClickListener(), this);
            //滚动轮播
            mCardRecyclerView.setAdapter(sliderAdapter);
            mCardRecyclerView.setHasFixedSize(true);

            // The cast relies on the RecyclerView having a CardSliderLayoutManager assigned by its
            // layout, since none is set in this code.
            layoutManger = (CardSliderLayoutManager) mCardRecyclerView.getLayoutManager();

            final CardSnapHelper snapHelper = new CardSnapHelper();
            // The snap helper makes a fling come to rest on a whole card, so getActiveCardPosition
            // names a single card once scrolling stops.
            snapHelper.attachToRecyclerView(mCardRecyclerView);

            mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {

                    // Only the idle state is handled, so play/pause is decided once per settle
                    // rather than on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        final int pos = layoutManger.getActiveCardPosition();
                        if (pos == RecyclerView.NO_POSITION || pos == currentPosition) {
                            return;
                        }
                        int playPosition = 0;
                        // Looks up the viewer entry whose videoUrl equals the adapter's play URL,
                        // and defaults to index 0 when none matches. For example, with [image,
                        // video u] and play URL u, playPosition is 1: resting on card 1 resumes
                        // playback and resting on card 0 pauses it.
                        String url = sliderAdapter.getPlayUrl();

                        for (int i = 0; i < mCourseAlbumList.size(); i++) {
                            MediaImageInfo info = mCourseAlbumList.get(i);
                            String path = info.videoUrl;
                            if (url.equals(path)) {
                                playPosition = i;
                                break;
                            }
                        }
                        if (playPosition == pos) {
                            GSYVideoManager.onResume();
                        } else {
                            GSYVideoManager.onPause();
                        }
                        // Storing the settled card makes a later idle event on that same card
                        // return early.
                        currentPosition = pos;
                    }
                }
            });
        }

        //师资介绍
        if (bean.getTeachers() != null && bean.getTeachers().size() > 0) {
            // One inflated row per teacher, with the name, years of teaching and a "!ys-60" avatar
            // that falls back to a default image. Tapping a row opens TeacherDetailActivity with
            // the org id, teacher id and org name.
            for (int i = 0; i < bean.getTeachers().size(); i++) {
                TeacherBean tdb = bean.getTeachers().get(i);
                View view = View.inflate(mContext, R.layout.item_jssjs, null);
                ImageView imageView = view.findViewById(R.id.item_img);
                TextView nameTv = view.findViewById(R.id.item_name);
                TextView jlTv = view.findViewById(R.id.item_jn);
                nameTv.setText("" + tdb.getName());
                jlTv.setText(tdb.getYear() + "年教龄");
                mTeacherLin.addView(view);
                Glide.with(mContext)
                        .load(tdb.getAvatar() + "!ys-60")
                        .fallback(R.mipmap.icon_default_sz)
                        .placeholder(R.mipmap.icon_default_sz)
                        .into(imageView);
                view.setOnClickListener(e -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgid", mOrgId);
                    bundle.putString("teacherid", tdb.getId() + "");
                    bundle.putString("orgname", mOrgName);
                    startActivity(bundle, TeacherDetailActivity.class);
                });
            }
        } else {
            // Without teachers the whole teacher section is hidden.
            mSzjsView.setVisibility(View.GONE);
        }

        // 课程内容及价格
        if (bean.getContent_list() != null && bean.getContent_list().size() > 0) {
            // Each content row shows its name and its converted price. The package dot is visible
            // only for type 2 courses, and mOrgPriceTv then shows the deleted price.
            float totalPrice = 0;
            for (int i = 0; i < bean.getContent_list().size(); i++) {

                CourseBean.ContentListBean cb = bean.getContent_list().get(i);
                // Float.parseFloat needs every item price to be a numeric string; a null price
                // makes it throw NullPointerException.
                float num = Float.parseFloat(cb.getPrice());
                totalPrice += num;
                View view = View.inflate(this, R.layout.item_stkc, null);
                TextView nameTv = view.findViewById(R.id.name_item_kc);
                TextView priceTv = view.findViewById(R.id.name_item_jg);
                View packageDot = view.findViewById(R.id.vis_xa);
                nameTv.setText(cb.getContent());
                priceTv.setText("￥" + StringUtil.strConvert(cb.getPrice()));
                mStkcLin.addView(view);
                if (bean.getType() == 2) {
                    packageDot.setVisibility(View.VISIBLE);
                } else {
                    packageDot.setVisibility(View.GONE);
                }
            }

            mOrgPriceTv.setText("￥" + StringUtil.strConvert(bean.getDeleted_price()));
        }

        //课程描述
        if (!TextUtils.isEmpty(bean.getDescriptions()))
            mContentTv.setText("" + bean.getDescriptions());

        //课程详情
        if (bean.getDescription_images() != null && bean.getDescription_images().size() > 0) {
            // All description images are shown at first. mExpandImagesTv's tag holds the toggle
            // state: "expnd" means everything is shown and the label offers to collapse, and
            // "unexpnd" means only the first image is shown.
            mExpendImageView.setItems(bean.getDescription_images(), bean.getDescription_images().size(), this);
            if (bean.getDescription_images().size() > 1) {
                mExpandImagesTv.setVisibility(View.VISIBLE);
                mExpandImagesTv.setTag("expnd");
                mExpandImagesTv.setText("收起");
                ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_sq_a, this, 2);
                mExpandImagesTv.setOnClickListener(e -> {
                    String tag = mExpandImagesTv.getTag().toString();
                    // A collapse redraws the view with a count of 1, and an expand redraws it with
                    // the full size. For example, with 4 images the toggle switches between
                    // showing 4 and showing 1.
                    if ("expnd".equals(tag)) {
                        mExpandImagesTv.setTag("unexpnd");
                        mExpendImageView.setItems(bean.getDescription_images(), 1, this);
                        mExpandImagesTv.setText("展开");
                        ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_zk_a, this, 2);
                    } else if ("unexpnd".equals(tag)) {
                        mExpandImagesTv.setTag("expnd");
                        mExpandImagesTv.setText("收起");
                        ViewUtil.changeDrawable(mExpandImagesTv, R.mipmap.icon_sq_a, this, 2);
                        mExpendImageView.setItems(bean.getDescription_images(), bean.getDescription_images().size(), this);
                    }
                });
            } else if (bean.getDescription_images().size() == 1) {
                // With a single image there is nothing to collapse, so the toggle is hidden.
                mExpandImagesTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载常见问题列表
     */
    private void loadCjwdLists(String orgid) {

        // The request is sent with the org id and the fixed arguments 1 and 2. An error leaves the
        // section as the layout defines it.
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).
                loadFAQBean(orgid, 1, 2).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {

                        // Existing rows are cleared before rows are added, so a repeated load does
                        // not duplicate questions.
                        mCjwdCon.removeAllViews();
                        for (int i = 0; i < result.getData().size(); i++) {
                            FAQBean bean = result.getData().get(i);
                            View view = View.inflate(mContext, R.layout.item_cjwd, null);
                            TextView nameTv = view.findViewById(R.id.item_name_cjwd);
                            TextView answTv = view.findViewById(R.id.item_name_answer);
                            nameTv.setText("" + bean.getQuestion());
                            answTv.setText(bean.getAnswer());

                            View lineView = view.findViewById(R.id.line);
                            mCjwdCon.addView(view);
                            // The divider is hidden on the last row so the list does not end with
                            // a stray line.
                            if (i == result.getData().size() - 1) {
                                lineView.setVisibility(View.GONE);
                            }
                        }


                    }
                }, e -> {

                });
    }

    /**
     * 加载课程评价列表
     */
    private void loadJgpjList(String orgid, String courceid) {

        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).
                loadOrgDetailComment(orgid, courceid, 1, 2).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    // A non-empty comment list hides the mRmpjView block and shows the comment
                    // section. An empty result does the reverse. A failed request only makes
                    // mRmpjView visible.
                    if (result != null && result.getData() != null && result.getData().size() > 0) {

                        mRmpjView.setVisibility(View.GONE);
                        mCommentSectionView.setVisibility(View.VISIBLE);
                        initRmpj(result.getData());
                    } else {
                        mCommentSectionView.setVisibility(View.GONE);
                        mRmpjView.setVisibility(View.VISIBLE);
                    }

                }, e -> {
                    mRmpjView.setVisibility(View.VISIBLE);
                });

    }

    /**
     * Builds one row per comment into mJgpjCon. Each row has a like toggle, a media grid, tags,
     * ratings and a click-through to the comment's detail screen.
     */
    private void initRmpj(List<CommentBean> result) {

        for (int i = 0; i < result.size(); i++) {
            CommentBean bean = result.get(i);

            View view = View.inflate(mContext, R.layout.item_rmpl, null);
            ImageView imageView = view.findViewById(R.id.item_tx);
            TextView nameTv = view.findViewById(R.id.item_aokjd);
            TextView pjTv = view.findViewById(R.id.item_pj);
            TextView timeTv = view.findViewById(R.id.time_item);
            AutoLabelView labelView = view.findViewById(R.id.home_list_autolabelview);
            TextView categoryTv = view.findViewById(R.id.category);
            TextView pjnrTv = view.findViewById(R.id.content);
            GridImageView gridView = view.findViewById(R.id.ant_gridview);
            TextView dianzanTv = view.findViewById(R.id.aopis);
            AutoLabelView gradeView = view.findViewById(R.id.grader);
            View line = view.findViewById(R.id.line);
            // The like icon starts from the server's is_like flag; 0 means the current user has
            // not liked the comment.
            if (bean.getIs_like() == 0) {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, this, 0);
            } else {
                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, this, 0);
            }
            Glide.with(mContext)
                    .load(bean.getAvatar() + "!ys-60")
                    .fallback(R.mipmap.icon_load_img_usrim)
                    .placeholder(R.mipmap.icon_load_img_usrim)
                    .into(imageView);
            dianzanTv.setText("" + bean.getLike_num());
            // One flag per row blocks repeated taps while a like or unlike request is in flight.
            // It is an AtomicBoolean because the lambda needs a mutable holder it can capture.
            AtomicBoolean isCanClick = new AtomicBoolean(true);
            dianzanTv.setOnClickListener(e -> {
                if (!isCanClick.get()) {
                    return;
                }
                ViewAnimationUtil.shakeMove(dianzanTv);
                isCanClick.set(false);
                if (bean.getIs_like() == 0) {

                    // Likes are sent with type 1 and the comment id. The local count and icon
                    // change only on status 200, but the tap flag is released on any response or
                    // error.
                    CommonApiServer.getInstance().appraiseLike(this, 1, bean.getId() + "", new CommonApiServer.OnCallback() {
                        @Override
                        public void onSuccess(BasicResponse result) {
                            if (result.getStatus_code() == 200) {
                                bean.setIs_like(1);
                                bean.setLike_num(bean.getLike_num() + 1);
                                ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment, CourseDetailActivity.this, 0);
                                dianzanTv.setText("" + bean.getLike_num());
                            }
                            isCanClick.set(true);


                        }

                        @Override
                        public void onError(Throwable exception) {
                            isCanClick.set(true);
                        }
                    });

                } else {
                    // The unlike request carries the same type "1" and comment id in a BodyParam.
                    // On status 200 the count drops by one, for example 5 to 4, and the icon
                    // returns to the not-liked state.
                    BodyParam param = new BodyParam();
                    param.type = "1";
                    param.appraise_id = bean.getId() + "";
                    CommonApiServer.getInstance().appraiseUnLike(this,
                            param, new CommonApiServer.OnCallback() {
                                @Override
                                public void onSuccess(BasicResponse result) {
                                    if (result.getStatus_code() == 200) {
                                        bean.setIs_like(0);
                                        bean.setLike_num(bean.getLike_num() - 1);
                                        ViewUtil.changeDrawable(dianzanTv, R.mipmap.icon_like_comment_no, CourseDetailActivity.this, 0);
                                        dianzanTv.setText("" + bean.getLike_num());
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
            TextView cmtotalTv = view.findViewById(R.id.paaa);
            if (bean.getUser_name() != null) {
                nameTv.setText(bean.getUser_name());
            }


            // Comment media uses the "!ys-0" suffix: type 1 is an image, and any other type is a
            // video with its cover image.
            if (bean.getAppraise_albmus() != null && bean.getAppraise_albmus().size() > 0) {
                List<MediaImageInfo> list = new ArrayList<>();
                for (int j = 0; j < bean.getAppraise_albmus().size(); j++) {
                    AppraiseAlbmusBean albmusBean = bean.getAppraise_albmus().get(j);
                    if (albmusBean.getType() == 1) {
                        list.add(new MediaImageInfo(1, albmusBean.getPath() + "!ys-0", ""));
                    } else {
                        list.add(new MediaImageInfo(2, albmusBean.getCover() + "!ys-0", albmusBean.getPath()));
                    }
                }
                // The grid shows at most three thumbnails: 5 items gives 3 and 2 items gives 2.
                // The viewer still receives the full list, so all 5 can be swiped through.
                int maxGridCount = 0;
                if (list.size() > 3) {
                    maxGridCount = 3;
                } else {
                    maxGridCount = list.size();
                }
                gridView.setImages(list, maxGridCount);
                // 事件监听
                gridView.setOnItemClickListener(new GridImageView.ItemClickListener() {
                    @Override
                    public void onShowImg(String imgPath, ImageView imageView, int position, int type) {
                        // The viewer opens at the tapped index. When its page changes, the source
                        // view is updated to the matching grid image, if the grid has one, so the
                        // viewer's anchor follows the page being shown.
                        PopMediaView popupView = new PopMediaView(CourseDetailActivity.this)
                                .setSrcView(imageView, position)
                                .setImageUrls(list)
                                .isInfinite(false)
                                .isShowPlaceholder(false)
                                .setPlaceholderColor(bgColor)
                                .setXPopupImageLoader(new ImageLoader());
                        popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                            @Override
                            public void onSrcUpdate(PopMediaView popupView, int position) {
                                ImageView img = gridView.getImageView(position);
                                if (img != null) {
                                    popupView.updateSrcView(img);
                                }
                            }

                            @Override
                            public void onDismiss() {

                            }

                        });
                        new XPopup.Builder(CourseDetailActivity.this)
                                .popupType(PopupType.ImageViewer)
                                .asCustom(popupView)
                                .show();
                    }
                });
            }
            pjnrTv.setText("" + bean.getContent());
            pjTv.setText("" + bean.getZh_star());
            gradeView.setGradeView(bean.getZh_star());
            timeTv.setText("" + bean.getReply_at());
            dianzanTv.setText("" + bean.getLike_num());
            cmtotalTv.setText("" + bean.getReply_num());
            if (bean.getCourse_name() != null) {
                categoryTv.setText("" + bean.getCourse_name());
            }


            // Each tag string becomes an AutoLabelData that carries the comment bean, laid out
            // with item_home_list_label.
            if (bean.getTags() != null && bean.getTags().size() > 0) {
                List<AutoLabelData> list = new ArrayList<>();
                for (int j = 0; j < bean.getTags().size(); j++) {
                    list.add(new AutoLabelData(bean.getTags().get(j), bean));
                }
                labelView.setFlexLayout(list, R.layout.item_home_list_label, null);
            }
            if (i == result.size() - 1) {
                line.setVisibility(View.GONE);
            }
            // Tapping a row opens the comment detail screen with the org id, the comment's own
            // course id and the comment id.
            view.setOnClickListener(e -> {
                Bundle bundle = new Bundle();
                bundle.putString("agencyid", mOrgId);
                bundle.putString("courseid", bean.getCourse_id() + "");
                bundle.putString("commentid", bean.getId() + "");
                startActivity(bundle, CommentCourseDetailActivity.class);

            });
            mJgpjCon.addView(view);
        }
    }

    @OnClick({2131428460, 2131427472, 2131428065, 2131427710, 2131427661, 2131427611, 2131427830, 2131428712,
            2131428444, 2131427582, 2131427463, 2131428612, 2131427631})
    public void onViewClicked(View view) {
        //课程详情
        Bundle bundle = new Bundle();
        bundle.putString("orgid", mOrgId);
        int id = view.getId();
        if (id == R.id.org_detail_more) {//更多
            if (mPopMore != null && mPopMore.isShowing()) {
                mPopMore.dismiss();
            } else {
                showMore();
            }
        } else if (id == R.id.rmpl_ckqb || id == R.id.all_coment) {//查看全部评论

            // The login check comes first; when it fails, isLoginAndJumpLogin's result makes the
            // handler return before the id checks or navigation.
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            if (TextUtils.isEmpty(mOrgId) || TextUtils.isEmpty(mCourseId)) {
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("courseid", mCourseId);
            bundle.putInt("comment_type", 0);
            startActivity(bundle, AllCommentActivity.class);

        } else if (id == R.id.cjwd_ckqb) {//查看全部常见问题
            // Viewing all questions is the one navigation here that needs neither a login nor a
            // course id.
            startActivity(bundle, MoreFAQActivity.class);
        } else if (id == R.id.joined_xkd) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            //加入选课单
            addShoppingCart();
        } else if (id == R.id.cource_detail_bugnow) {//立即购买
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            // A missing detail is treated the same as a quota of 0, so the sold-out dialog also
            // appears while the course is still loading.
            if (mCourseDetail == null || mCourseDetail.getQuotas() == 0) {
                new XPopup.Builder(mContext).asCustom(new DialogPop(mContext, "温馨提示",
                        "该课程已售罄，暂时无法购买", "我知道了", "我知道了", true, new DialogPop.OnDialogClickCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                })).show();
                return;
            }
            if (!TextUtils.isEmpty(mCourseId)) {
                // Checkout takes an int array of course ids; this page always passes exactly one,
                // parsed from mCourseId.
                int[] courceids = new int[]{Integer.parseInt(mCourseId)};
                bundle.putIntArray("course_id", courceids);
                startActivity(bundle, BuyCourseNowActivity.class);
            }

        } else if (id == R.id.comment_course) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            if (TextUtils.isEmpty(mOrgId) || mCourseDetail == null) {
                return;
            }
            bundle.putString("orgid", mOrgId);
            bundle.putString("orgname", mOrgName);
            // The whole CourseBean is passed as a Serializable, so the comment screen receives the
            // loaded course without fetching it again.
            bundle.putSerializable("course", mCourseDetail);
            startActivity(bundle, CommentCourseActivity.class);

        } else if (id == R.id.chat_online) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            if (mCourseDetail != null && mCourseDetail.getAgency() != null) {
                // Chat needs both the loaded agency and a logged-in IM session. Before opening the
                // chat with the agency's IM user, the agency id, name and mTel, a conversion
                // record of type "2" is sent for the course.
                if (!BaseAppication.isImLogined) {
                    ToastUtil.getInstance().showToast(this, "IM还未登录，暂时无法聊天，请重新登录");
                    return;
                }
                conversionRecord("2", mCourseDetail.getId() + "");
                IMManager.startChartCustom(this, mCourseDetail.getAgency().getIm_user_id(),
                        mCourseDetail.getAgency().getId() + "", "", mCourseDetail.getAgency().getName(), mTel);
            }

        } else if (id == R.id.favorite) {//收藏
            // The press animation plays before the login check, so a logged-out tap still
            // animates. mIsLike then decides between favoriting and unfavoriting.
            ViewAnimationUtil.scaleWorkstage(mFavoriteIb);
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            if (mIsLike == 0) {
                favoriteCourse();
            } else {
                unFavoriteCourse();
            }
        } else if (id == R.id.share) {//分享
            ViewAnimationUtil.scaleWorkstage(mShareIb);
            if (mCourseDetail == null) {
                return;
            }
            // Without a cover the share sheet gets a null image. Otherwise it gets the cover path
            // with the "!ys-60" suffix, plus the course name, course id and org id.
            if (mCourseDetail.getCover() == null) {
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.COURSE, null, mCourseDetail.getName(), mCourseDetail.getId() + "", mOrgId);
            } else {
                ShareUtil.showBottomSheet(this, ShareUtil.ShareTYPE.COURSE, mCourseDetail.getCover().getPath() + "!ys-60", mCourseDetail.getName(), mCourseDetail.getId() + "", mOrgId);
            }
        } else if (id == R.id.org_detail_call) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            // Both call buttons open the same bottom sheet, and only when mTel has at least one
            // character.
            if (TextUtils.isEmpty(mTel)) {
                return;
            }
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)//显示背景阴影
                    .asCustom(new CallPhoneBottomView(this))
                    .show();
        } else if (id == R.id.callphone) {
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }

            if (TextUtils.isEmpty(mTel)) {
                return;
            }
            new XPopup.Builder(mContext)
                    .hasShadowBg(true)//显示背景阴影
                    .asCustom(new CallPhoneBottomView(this))
                    .show();
        } else if (id == R.id.agency_location) {

            if (mCourseDetail == null) {
                return;
            }
            // The map screen is opened only when both coordinate strings are present, and it also
            // receives the formatted address.
            if (TextUtils.isEmpty(mCourseDetail.getLatitude()) || TextUtils.isEmpty(mCourseDetail.getLongitude())) {
                ToastUtil.getInstance().showToast(this, "没有坐标信息");
                return;
            }
            String address = StrUtil.addressDetail(mCourseDetail);
            bundle.putString("address", address);
            bundle.putString("lat", mCourseDetail.getLatitude());

            bundle.putString("lng", mCourseDetail.getLongitude());
            startActivity(bundle, AgencyLocationMapActivity.class);
        }
    }


    /**
     * Adapter for the org feature-tag grid, filled from loadOrgDetail. Each cell shows the tag
     * name and its "!ys-60" icon, with a default image as fallback and placeholder.
     */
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
        public View getView(int position, View convertView, ViewGroup parent) {
            TagBean category = datas.get(position);
            View view = View.inflate(CourseDetailActivity.this, R.layout.item_org_label, null);
            ImageView imageView = view.findViewById(R.id.item_home_category_res);
            TextView nameTv = view.findViewById(R.id.item_home_category_name);
            nameTv.setText("" + category.getName());
            Glide.with(CourseDetailActivity.this)
                    .load(category.getPath() + "!ys-60")
                    .fallback(R.mipmap.icon_default_sz)
                    .placeholder(R.mipmap.icon_default_sz)
                    .into(imageView);

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Video playback follows the activity: it resumes and pauses with it, and onDestroy
        // releases every player so none keeps running after the page is gone.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        GSYVideoManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Bottom sheet listing every number in mTel. For example, "123,456" gives two rows. Tapping a
     * row closes the sheet before the permission and confirm flow in callPhone starts.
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

            ImageButton close = findViewById(R.id.close);
            LinearLayout flexboxLayout = findViewById(R.id.flexbox_layout_root);
            close.setOnClickListener(e -> {
                dismiss();
            });
            if (TextUtils.isEmpty(mTel)) {
                return;
            }
            String[] tels = mTel.split(",");
            for (int i = 0; i < tels.length; i++) {
                View view = View.inflate(CourseDetailActivity.this, R.layout.item_call, null);
                final String tel = tels[i];
                TextView chip = view.findViewById(R.id.item_call_tv);
                chip.setText("" + tel);

                flexboxLayout.addView(view);
                view.setOnClickListener(e -> {
                    dismiss();
                    callPhone(tel);
                });
            }
        }

        @Override
        protected int getMaxHeight() {
            // The sheet is capped at 45% of the window height; a 2000px window allows at most
            // 900px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
        }
    }

    private void showMore() {

        // The popup wraps its content and opens below the more button, offset by 10 horizontally
        // and -10 vertically. Being focusable and touchable outside, it closes on an outside tap,
        // and its dismiss listener brings the window back from 0.7 to full alpha.
        View popView = View.inflate(this, R.layout.pop_more_layout, null);
        mPopMore = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopMore.setOutsideTouchable(true);
        mPopMore.setFocusable(true);
        mPopMore.setTouchable(true);
        mPopMore.showAsDropDown(mMoreIb, 10, -10);

        darkenBackgroud(0.7f);

        mPopMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackgroud(1.0f);
            }
        });
        TextView tsTv = popView.findViewById(R.id.ts);
        TextView xxjcTv = popView.findViewById(R.id.xxjc);

        // Both menu entries close the popup first, so it is gone even when the login redirect
        // fires. Each then opens its screen with the org id as subject_id and subject_type "1".
        tsTv.setOnClickListener(e -> {
            mPopMore.dismiss();
            if (!AccountUtil.isLoginAndJumpLogin(this)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("subject_id", mOrgId);
            bundle.putString("subject_type", "1");
            startActivity(bundle, ComplaintActivity.class);

        });
        xxjcTv.setOnClickListener(e -> {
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
     * 设置添加屏幕的背景透明度
     */
    private void darkenBackgroud(Float alpha) {
        // Changes the whole window's alpha and adds FLAG_DIM_BEHIND. Callers pass 0.7 to dim and
        // 1.0 to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 加入选课单
     */
    private void addShoppingCart() {
        // The course id is sent as a multipart/form-data part. Status 200 shows a success toast,
        // and any other status or an error shows the failure toast.
        if (TextUtils.isEmpty(mCourseId)) {
            ToastUtil.getInstance().showToast(this, "课程加载失败，无法加入选课单");
            return;
        }
        Map<String, RequestBody> param = new HashMap<>();
        param.put("course_id", RequestBody.create(MediaType.parse("multipart/form-data"), mCourseId + ""));
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);

        service.addShoppingCart(param).subscribeOn(Schedulers.newThread()).
                observeOn(
                        AndroidSchedulers.mainThread()).subscribe(result -> {
            HashMap<String, String> pot = new HashMap<>();
            if (result.getStatus_code() == 200) {
                pot.put("yxzs0031_01", "0");

                ToastUtil.getInstance().showImageSuccessToast(this, "选课成功");
            } else {
                pot.put("yxzs0031_01", "1");

                ToastUtil.getInstance().showToast(this, "加入选课单失败，稍后再试");
            }
        }, e -> {
            ToastUtil.getInstance().showToast(this, "加入选课单失败，稍后再试");
        });

    }


    /**
     * 收藏课程
     */
    private void favoriteCourse() {
        // On status 200 the local state flips to favorited and the icon changes. On any other
        // status the server's message is shown as a toast.
        if (TextUtils.isEmpty(mCourseId)) {
            ToastUtil.getInstance().showToast(this, "课程加载失败，无法加入选课单");
            return;
        }
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).
                favoriteCourse(mCourseId + "").
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        ToastUtil.getInstance().showImageSuccessToast(this, "已关注");
                        mIsLike = 1;
                        mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                    } else {
                        ToastUtil.getInstance().showToast(this, "" + result.getMessage());
                    }
                }, e -> {
                    ToastUtil.getInstance().showToast(this, "关注失败，稍后再试");
                });
    }

    /**
     * 取消收藏课程
     */
    private void unFavoriteCourse() {
        // Unfavoriting sends only mCourseId. Only status 200 resets mIsLike and the icon; other
        // statuses leave both as they were.
        if (TextUtils.isEmpty(mCourseId)) {
            return;
        }
        BodyParam param = new BodyParam();
        param.course_id = mCourseId;

        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).
                unFavoriteCourseForCDN(mCourseId).
                subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        mIsLike = 0;
                        ToastUtil.getInstance().showImageSuccessToast(this, "已取消关注");
                        mFavoriteIb.setImageResource(R.mipmap.icon_favorite_normal);
                    }

                }, e -> {
                    ToastUtil.getInstance().showToast(this, "取消关注失败，稍后再试");
                });
    }


    /**
     * 拨打电话
     */
    private void callPhone(String tel) {
        // ACTION_CALL dials without opening the dialer, so CALL_PHONE is requested at runtime
        // first. A denial shows a toast, and a grant shows a confirm dialog before the call intent
        // with the "tel:" URI is started.
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.getInstance().showToast(this, "暂无电话，无法拨打");
            return;
        }
        String[] perms = new String[]{"android.permission.CALL_PHONE"};
        checkAndRequestPermission(perms, new IPermissionCallback() {
            @Override
            public void callBack(boolean isGrant, String permission) {
                if (!isGrant) {
                    ToastUtil.getInstance().showToast(CourseDetailActivity.this, "app需要拨打电话权限才能打电话哦");
                } else {
                    XPopup.Builder builder = new XPopup.Builder(CourseDetailActivity.this);
                    builder.asConfirm("拨打电话", "确定要拨打电话：" + tel, new OnConfirmListener() {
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

    /**
     * 机构基本信息
     */

    private void loadOrgDetail(String orgid) {
        // Fills the shop block: open time and area fall back to "暂无" when empty, and a room count
        // of 0 also shows "暂无". An empty shop feature hides its section. A non-null tag list feeds
        // FeatureAdapter, and errors change nothing.
        RRetrofit.getInstance(this).getApiService(IBusinessApiService.class).loadOrgDetail(orgid, BaseAppication.lng, BaseAppication.lat).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> {
                    if (result != null && result.getData() != null) {

                        //营业时间、面积、教室数量等

                        AgencyBean.ShopBean shop = result.getData().getShop();
                        if (shop != null) {
                            mYysjTv.setText(TextUtils.isEmpty(shop.getOpen_time()) ? "暂无" : shop.getOpen_time());

                            mSjmjTv.setText(TextUtils.isEmpty(shop.getArea()) ? "暂无" : shop.getArea());
                            mJssmTv.setText(shop.getRooms() == 0 ? "暂无" : shop.getRooms() + "");
                            if (TextUtils.isEmpty(shop.getFeature())) {
                                mSztsView.setVisibility(View.GONE);
                            } else {
                                mSztsTv.setText(shop.getFeature());
                            }
                        }
                        if (result.getData().getTag() != null) {
                            mGradView.setAdapter(new FeatureAdapter(result.getData().getTag()));
                        }
                    }

                }, e -> {

                });
    }

    private void conversionRecord(String obj_type, String obj_id) {
        // Records a conversion event for the given object type and id. Neither callback changes
        // the page.
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);

        service.conversionRecord(obj_type, obj_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    int status = result.getStatus_code();

                }, e -> {

                });

    }

    /**
     * Clicks are ignored while the slider is scrolling or has no active card. The card's image
     * view is looked up only when the adapter position is below the current child count, so the
     * viewer may open without a source view.
     */
    private class OnCardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final CardSliderLayoutManager lm = (CardSliderLayoutManager) mCardRecyclerView.getLayoutManager();
            if (lm.isSmoothScrolling()) {
                return;
            }

            final int activeCardPosition = lm.getActiveCardPosition();
            if (activeCardPosition == RecyclerView.NO_POSITION) {
                return;
            }

            final int clickedPosition = mCardRecyclerView.getChildAdapterPosition(view);

            ImageView srcImg = null;
            if (clickedPosition < mCardRecyclerView.getChildCount()) {
                View cardView = mCardRecyclerView.getChildAt(clickedPosition);
                srcImg = cardView.findViewById(R.id.image);

            }

            // The viewer starts at the clicked position over mCourseAlbumList, and its source-view
            // updates follow the visible cards as the user pages.
            PopMediaView popupView = new PopMediaView(CourseDetailActivity.this)
                    .setSrcView(srcImg, clickedPosition)
                    .setImageUrls(mCourseAlbumList)
                    .isInfinite(false)
                    .isShowPlaceholder(false)
                    .setPlaceholderColor(bgColor)
                    .setXPopupImageLoader(new ImageLoader());
            popupView.setSrcViewUpdateListener(new PopMediaView.OnImageSrcUpdateListener() {
                @Override
                public void onSrcUpdate(PopMediaView popupView, int position) {
                    if (position < mCardRecyclerView.getChildCount()) {
                        View cardView = mCardRecyclerView.getChildAt(position);
                        ImageView img = cardView.findViewById(R.id.image);
                        if (img != null) {
                            popupView.updateSrcView(img);
                        }
                    }
                }

                @Override
                public void onDismiss() {

                }

            });
            new XPopup.Builder(CourseDetailActivity.this)
                    .popupType(PopupType.ImageViewer)
                    .asCustom(popupView)
                    .show();
            // Only a card to the right of the active one is scrolled into place. For example,
            // active 1 and clicked 3 scrolls to 3, while clicking card 0 leaves the slider where
            // it is.
            if (clickedPosition != activeCardPosition) {
                if (clickedPosition > activeCardPosition) {
                    mCardRecyclerView.smoothScrollToPosition(clickedPosition);
                }
            }
        }

    }

    /************************************* 机构推荐 ****************************************/
    private void initOrgRecyclerView() {
        mOrganAdapter = new MoreInterestingAdapter(this);
        View footer = View.inflate(this, R.layout.recycler_footer_b, null);
        // The custom footer shows the no-more-data view and hides the loading root when noMore is
        // true, and does the reverse otherwise.
        mOrgListRecyclerView.setFootView(footer, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {

            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {

                View root = yourFooterView.findViewById(R.id.root_footer);
                View nodataView = yourFooterView.findViewById(R.id.no_more_data);
                AVLoadingIndicatorView view = yourFooterView.findViewById(R.id.loadmore_loading);
                if (noMore) {
                    nodataView.setVisibility(View.VISIBLE);
                    root.setVisibility(View.GONE);
                } else {
                    nodataView.setVisibility(View.GONE);
                    root.setVisibility(View.VISIBLE);
                }

            }
        });
        // The list only loads more: pull-to-refresh is off, and the first page is fetched by the
        // call at the end of this method.
        mOrgListRecyclerView.setPullRefreshEnabled(false);
        mOrgListRecyclerView.setLoadingMoreEnabled(true);
        mOrgListRecyclerView.setLoadingMoreProgressStyle(17);
        mOrgListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrgListRecyclerView.setAdapter(mOrganAdapter);
        mOrganAdapter.setOnItemClickListener((organizationBean, position) -> {
            //跳转机构详情
            Bundle bundle = new Bundle();
            bundle.putString("orgid", organizationBean.getId() + "");
            startActivity(bundle, AgencyDetailActivity.class);
        });
        mOrgListRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request, and the failure path in
                // loadNearByOrganization undoes the increment.
                mCurpage++;
                int offset = mCurpage * PER_PAGE;
                loadNearByOrganization(false, 0, BaseAppication.lat, BaseAppication.lng);
            }
        });
        loadNearByOrganization(true, 0, BaseAppication.lat, BaseAppication.lng);
    }

    /**
     * 加载周边机构
     */
    private void loadNearByOrganization(boolean isRefresh, int ord, double lat, double lng) {
        IBusinessApiService service = RRetrofit.getInstance(this).getApiService(IBusinessApiService.class);

        // Coordinates are sent lng first, along with the current page and PER_PAGE. Only status
        // 200 adds items; any other status ends paging by setting no-more.
        service.loadRecomind(lng, lat, mCurpage, PER_PAGE).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    if (result.getStatus_code() == 200) {
                        //加入数据
                        if (isRefresh) {
                            // A refresh clears the list before adding, and a load-more only
                            // appends to it.
                            mOrganAdapter.clear();
                        }
                        mOrganAdapter.addAll(result.getData());
                        mOrganAdapter.notifyDataSetChanged();
                        // Paging ends once the current page reaches the server's total page count.
                        // With 3 total pages, loading page 3 sets no-more, and page 2 keeps
                        // loading enabled.
                        if (mCurpage >= result.getMeta().getPagination().getTotal_pages()) {
                            mOrgListRecyclerView.setNoMore(true);
                        } else {
                            mOrgListRecyclerView.setNoMore(false);
                        }

                    } else {
                        mOrgListRecyclerView.setNoMore(true);
                    }

                }, e -> {
                    // A failed load-more rolls the page back, so the next attempt asks for the
                    // same page. For example, if page 2 fails, mCurpage returns to 1 and the next
                    // onLoadMore requests 2 again.
                    if (!isRefresh) {
                        mCurpage--;
                    }
                    mOrgListRecyclerView.loadMoreComplete();
                });

    }
}
