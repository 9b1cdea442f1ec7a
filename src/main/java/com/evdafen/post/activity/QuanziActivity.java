/*
 * Shows one circle's detail screen. The id from the launching intent drives a detail request whose
 * result fills the header, while two paged fragments (hot list and latest list) sit in a ViewPager
 * under a collapsing ScrollableLayout header. mType tracks the selected tab, and both the tab
 * indicator and page changes keep it current. Pull-to-refresh, page switches and a returned post
 * all reload whichever fragment mType names. Scrolling fades in the toolbar background and swaps
 * between white and dark icon sets, and isWhite records which set is showing so a later unfollow
 * result picks a matching icon.
 */
package com.evdafen.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.common.umeng.ShareUtil;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.adapter.FragmentViewPagerAdapter;
import com.evdafen.post.adapter.QuanziPostsListAdapter;
import com.evdafen.post.data.QuanziDetailBean;
import com.evdafen.post.fragment.QuanziHotFragment;
import com.evdafen.post.fragment.QuanziLastFragment;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.ViewAnimationUtil;
import com.evdafen.widget.ScrollableLayout;
import com.evdafen.widget.ViewIndicatorView;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 圈子详情
 */

public class QuanziActivity extends BaseSwipeBackActivity {

    private QuanziPostsListAdapter mAdapter;
    private int mCurPage = 1;
    private final int mPerPage = 15;

    /**
     * Circle detail filled by loadQuanzDetail; null until that request succeeds, so the scroll
     * listener and every click action check it before use, and follow, post and share taps do
     * nothing until it arrives.
     */
    private QuanziDetailBean mBean;
    /**
     * Held so onDestroy can dispose the detail request; the follow requests made in focusCircle
     * are not kept anywhere.
     */
    private Disposable mDetailDisposable;
    @BindView(R.id.quanz_swiperefresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.view_indicator_view)
    ViewIndicatorView mViewIndicator;
    @BindView(R.id.org_top_root_sw)
    ScrollableLayout mScrolllayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.favorite)
    ImageButton mFavoriteIb;
    @BindView(R.id.org_detail_more)
    ImageButton mShareIb;

    @BindView(R.id.quanzo_bg)
    ImageView mBgImageView;
    @BindView(R.id.aojopsa)
    View mToolbarRoot;
    @BindView(R.id.toolbar_vb)
    View mToolbarBgView;
    @BindView(R.id.scroll_top)
    TextView mTitleTv;

    @BindView(R.id.quanzi_title)
    TextView mQzNameTv;
    @BindView(R.id.quanzi_ftrs)
    TextView mFtrsTv;
    @BindView(R.id.quanzi_js)
    TextView mQzjsTv;
    @BindView(R.id.discover_view_pager)
    ViewPager viewPager;
    QuanziHotFragment hotFagment;
    QuanziLastFragment lastFragment;
    /**
     * Circle id from the "quanziid" extra; when the activity starts without extras it stays null
     * and neither the first load, the refresh listener nor the detail request is set up.
     */
    public String mQuanziId;
    /**
     * True while the header is at or below 80% collapse and the white icon set is shown; written
     * by the scroll listener and read by focusCircle.
     */
    boolean isWhite = true;
    private int mType = 0; //0 代表最热   1 代表最新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.quanzi_detail_a_layout);
        // Must follow setContentView, since the bound fields below all come from the inflated
        // layout.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> {
            finish();
        });
        Bundle bundle = getIntent().getExtras();
        // Runs before the extras check, so the fragments and pager exist even when no id is
        // passed.
        initScrollable();
        if (bundle != null) {
            mQuanziId = bundle.getString("quanziid");
            // Shows the spinner at once and posts the first hot-list load 300 ms later instead of
            // calling it immediately.
            mRefreshLayout.setRefreshing(true);
            mRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hotFagment.loadHotList(true);

                }
            }, 300);


            // A pull resets the visible tab's page counter to 1 before reloading, so that list
            // restarts from its first page; the spinner is turned off through the public
            // setRefresh.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    Log.e("ADJOPDSDA", "刷新了");
                    if (mType == 0) {
                        hotFagment.mCurPage = 1;
                        hotFagment.loadHotList(true);
                    } else if (mType == 1) {
                        lastFragment.mCurPage = 1;
                        lastFragment.loadLastList(true);

                    }

                }
            });
            loadQuanzDetail();

        }
    }

    private void initScrollable() {
        String[] titles = new String[]{"最热", "最新"};
        mViewIndicator.setTitle(titles);
        // A tab tap only sets mType and moves the pager; the scroll-container switch and reload
        // happen in onPageSelected once the page actually changes.
        mViewIndicator.setOnTabClickListener(new ViewIndicatorView.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                mType = position;
                if (position == 0) {
                    viewPager.setCurrentItem(0);
                } else if (position == 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        mScrolllayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                // Refresh is enabled only when the header allows pulling and the visible tab's
                // list is at its top, so a downward drag elsewhere scrolls instead of refreshing.
                boolean isCanRefresh = mScrolllayout.isCanPullToRefresh();
                boolean isTop = false;
                if (mType == 0) {
                    isTop = hotFagment.isRecyclerTop();
                } else if (mType == 1) {
                    isTop = lastFragment.isRecyclerTop();
                }
                if (isCanRefresh && isTop) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
                // Collapse fraction, e.g. currentY 240 of maxY 300 gives 0.8, which is not above
                // the threshold and keeps the white set; if maxY is 0, the float division gives
                // NaN or infinity instead of throwing.
                float alpha = currentY / (float) maxY;
                mToolbarBgView.setAlpha(alpha);
                // Past 80% collapse, the toolbar uses dark icons and shows the circle name;
                // otherwise it uses white icons and an empty title. The followed icon is the same
                // in both states.
                if (alpha > 0.8) {
                    mToolbar.setNavigationIcon(R.mipmap.icon_back_left);
                    isWhite = false;
                    if (mBean != null) {
                        if (mBean.getIs_focus() == 0) {
                            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_normal);
                        } else {
                            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                        }
                    } else {
                        mFavoriteIb.setImageResource(R.mipmap.icon_favorite_normal);
                    }

                    mShareIb.setImageResource(R.mipmap.icon_share_als);
                    mTitleTv.setTextColor(Color.BLACK);
                    String title = "";
                    if (mBean != null) {
                        title = mBean.getName();
                    }
                    mTitleTv.setText(title);
                } else {
                    isWhite = true;
                    mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
                    if (mBean != null) {
                        if (mBean.getIs_focus() == 0) {
                            mFavoriteIb.setImageResource(R.mipmap.icon_sc_white);
                        } else {
                            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                        }
                    } else {
                        mFavoriteIb.setImageResource(R.mipmap.icon_sc_white);
                    }
                    mShareIb.setImageResource(R.mipmap.icon_share_white);
                    mTitleTv.setTextColor(Color.WHITE);
                    mTitleTv.setText("");
                }
            }
        });
        initPager();

    }

    private void initPager() {
        String[] titles = new String[]{"最热", "最新"};

        List<Fragment> lists = new ArrayList<>();
        hotFagment = QuanziHotFragment.getInstance();
        lastFragment = QuanziLastFragment.getInstance();
        lists.add(hotFagment);
        lists.add(lastFragment);
        // The hot fragment is registered as the scroll container up front because the pager opens
        // on page 0.
        mScrolllayout.getHelper().setCurrentScrollableContainer(hotFagment);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), lists, titles);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps mType and the indicator in step with the page and hands
                // ScrollableLayout the visible fragment, so header scrolling follows that list.
                mType = position;
                mViewIndicator.setCurPosition(position);
                if (position == 0) {
                    mScrolllayout.getHelper().setCurrentScrollableContainer(hotFagment);
                } else if (position == 1) {
                    mScrolllayout.getHelper().setCurrentScrollableContainer(lastFragment);
                }

                // Every page selection reloads that tab with true but, unlike pull-to-refresh,
                // does not reset the fragment's mCurPage.
                if (mType == 0) { //最热
                    hotFagment.loadHotList(true);
                } else if (mType == 1) { //最新
                    lastFragment.loadLastList(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadQuanzDetail() {
        // Runs on a new thread and delivers on the main thread so the view updates happen on the
        // UI thread. The error callback does nothing, so on failure mBean stays null and the
        // header stays unfilled.
        mDetailDisposable = RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .loadQuanziDetail("" + mQuanziId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null) {
                        mBean = result.getData();
                        // The background is the circle image blurred with radius 22 and sampling
                        // 1.
                        Glide.with(this).load(mBean.getImages() + "!ys-60").apply(RequestOptions.bitmapTransform(new BlurTransformation(22, 1))).into(mBgImageView);
                        mQzNameTv.setText("" + mBean.getName());
                        // E.g. 12 posts, 340 followers and 5000 views read "12发帖   340人关注
                        // 5000人浏览", with three spaces between the parts.
                        String ds = mBean.getPost_count() + "发帖" + "   " + mBean.getFocus_count() + "人关注" + "   " + mBean.getView_count() + "人浏览";
                        mFtrsTv.setText(ds);
                        mQzjsTv.setText("" + mBean.getDescriptions());
                        // Sets the white-set icon whatever the scroll position; the next scroll
                        // event replaces it with the dark one if the header is already collapsed.
                        if (mBean.getIs_focus() == 0) {
                            mFavoriteIb.setImageResource(R.mipmap.icon_sc_white);
                        } else {
                            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                        }
                    }
                }, e -> {

                });
    }

    @OnClick({R.id.favorite, R.id.toolbar_vb, R.id.add_tiezi, R.id.org_detail_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.favorite:     //喜欢
                // Following requires a logged-in user; a false result from isLoginAndJumpLogin
                // ends the click here.
                if (!AccountUtil.isLoginAndJumpLogin(QuanziActivity.this)) {
                    return;
                }
                if (mBean == null) {
                    return;
                }
                ViewAnimationUtil.shakeMove(mFavoriteIb);
                if (mBean.getIs_focus() == 0) {
                    focusCircle(true);
                } else {
                    // Unfollowing asks first. focusCircle(false) is called from the dialog's
                    // onCancel callback, and onConfirm does nothing.
                    new XPopup.Builder(mContext).asCustom(new DialogPop(mContext, "温馨提示", "您确定要取消关注此圈子吗？", "取消关注", "再想想", new DialogPop.OnDialogClickCallback() {
                        @Override
                        public void onCancel() {
                            focusCircle(false);

                        }

                        @Override
                        public void onConfirm() {

                        }
                    })).show();
                }
                break;
            // Bound as a click source, but this view has no action.
            case R.id.toolbar_vb:
                break;
            case R.id.add_tiezi:    //发帖
                if (!AccountUtil.isLoginAndJumpLogin(QuanziActivity.this)) {
                    return;
                }
                if (mBean == null) {
                    return;
                }
                // Only id, name and images are copied into the QuanziBean passed as the "quanzi"
                // extra; request code 121 is matched in onActivityResult to reload the list.
                QuanziBean bean = new QuanziBean();
                bean.setId(mBean.getId());
                bean.setName(mBean.getName());
                bean.setImages(mBean.getImages());
                Intent intent = new Intent(QuanziActivity.this, AddTieZiActivity.class);
                intent.putExtra("quanzi", bean);
                startActivityForResult(intent, 121);
                break;
            case R.id.org_detail_more:      //分享
                if (mBean == null) {
                    return;
                }
                ViewAnimationUtil.scaleWorkstage(mShareIb);
                // Without an image, the share text joins the name and description; with one, it
                // sends the image and the name alone.
                if (TextUtils.isEmpty(mBean.getImages())) {
                    ShareUtil.showBottomSheet(QuanziActivity.this, ShareUtil.ShareTYPE.CIRCLE, null, mBean.getName() + " -" + mBean.getDescriptions(), "" + mBean.getId(), null);
                } else {
                    ShareUtil.showBottomSheet(QuanziActivity.this, ShareUtil.ShareTYPE.CIRCLE, mBean.getImages() + "!ys-60", mBean.getName(), "" + mBean.getId(), null);
                }
                break;
        }
    }


    /**
     * The same favoriteCircle call serves both directions; isLike only picks which returned status
     * counts ("focus" for follow, "unfocus" for unfollow). Any other status, a non-200 code or an
     * error leaves the icon and mBean unchanged; an error says so.
     */
    private void focusCircle(boolean isLike) {
        RRetrofit.getInstance(this).getApiService(IPostApiService.class)
                .favoriteCircle("" + mBean.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus_code() == 200) {
                        if (isLike && "focus".equals(result.getData().getStatus())) {
                            mFavoriteIb.setImageResource(R.mipmap.icon_favorite_favoried);
                            mBean.setIs_focus(1);
                        } else if (!isLike && "unfocus".equals(result.getData().getStatus())) {
                            mBean.setIs_focus(0);
                            // Chooses the unfollowed icon from whichever set the scroll listener
                            // last showed.
                            if (isWhite) {
                                mFavoriteIb.setImageResource(R.mipmap.icon_sc_white);
                            } else {
                                mFavoriteIb.setImageResource(R.mipmap.icon_favorite_normal);

                            }
                        }
                    }
                }, e -> {
                    showToast("网络异常，稍后再试");
                });
    }


    /**
     * 下拉刷新
     */
    public void setRefresh(boolean isrefresh) {
        // Public so that code outside this activity can stop the spinner that onCreate and the
        // pull gesture start.
        mRefreshLayout.setRefreshing(isrefresh);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the detail callback from touching views after the activity is gone.
        if (mDetailDisposable != null) {
            mDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the post screen opened with 121 and returning RESULT_OK triggers a reload. The
        // visible tab restarts from page 1; the activity's own mCurPage is reset too, but it is
        // separate from the fragments' counters.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            mCurPage = 1;
            if (mType == 0) {
                hotFagment.mCurPage = 1;
                hotFagment.loadHotList(true);
            } else if (mType == 1) {
                lastFragment.mCurPage = 1;
                lastFragment.loadLastList(true);
            }
        }
    }
}
