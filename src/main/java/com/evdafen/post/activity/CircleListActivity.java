/*
 * Shows a screen with two fragment tabs, driven by a ViewPager and a MagicIndicator tab strip,
 * plus a search popup that opens when the soft keyboard appears. onCreate binds the views, then
 * sets up keyboard watching and the pager. A global layout listener compares the visible window
 * height with a stored baseline and shows the popup under the toolbar when that height drops by
 * more than 200 px. The inner popup class runs the search: typing or the search button fetches
 * page 1, scrolling to the end fetches the next page, and each new request cancels the previous
 * one. The popup stores its views, page counter and keyword in the activity's fields, so they are
 * null until the popup's onCreate runs and are reset in onDismiss.
 */
package com.evdafen.post.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.CircleListAdapter;
import com.evdafen.post.adapter.FragmentViewPagerAdapter;
import com.evdafen.post.data.SearchQuanziBean;
import com.evdafen.post.fragment.CircleAllFragment;
import com.evdafen.post.fragment.CircleRecomindFragment;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.KeybordUtil;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.ScrollableLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CircleListActivity extends BaseSwipeBackActivity {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_view_pager)
    ViewPager discoverViewPager;

    /**
     * Title views keyed by tab position, filled as the navigator builds them; changeState reads
     * keys 0..size-1, so the keys must stay contiguous from 0.
     */
    private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();
    @BindView(R2.id.choice_quanzi_root)
    View mRootView;
    @BindView(R2.id.org_top_root_sw)
    ScrollableLayout mScrollLayout;
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView mNestScrollView;


    /**
     * One popup instance is created in initPopState and reused for every keyboard opening; the
     * fields below are assigned by its onCreate, not by ButterKnife.
     */
    SelectAddressPopupView mPopWindow;
    TextView mSearchTv;
    ImageButton mClearIb;
    EditText mInputEt;
    XRecyclerView mSearchRecyclerView;
    /**
     * Visible window height last taken as the baseline; 0 means no layout has been measured yet.
     */
    int rootViewVisibleHeight;
    CircleListAdapter mSearchAdapter;
    /**
     * Page size sent to the search call and the threshold the footer uses to decide whether to
     * show the no-more label.
     */
    private int mPerPage = 10;
    /**
     * 1-based page index; set to 1 for a refresh and incremented before each load-more request.
     */
    private int currentPage;
    private boolean isLoadMoreing;
    private String mKeyWord;
    /**
     * Handle to the in-flight search, kept so a newer search can cancel it and only the latest
     * response updates the list.
     */
    private Disposable mSearchDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.quanzi_list_layout);
        // Must run before initPopState and initPager, which both use the bound views.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        initPopState();
        initPager();

        // Registers the nested scroll view as the inner scroll container of the ScrollableLayout.
        mScrollLayout.getHelper().setCurrentScrollableContainer(mNestScrollView);
    }


    /**
     * Builds the tab pager: the fragment list, the page-change hook that bolds the selected title,
     * and the indicator whose titles and line come from the navigator adapter.
     */
    private void initPager() {
        String[] titles = new String[]{"全部", "推荐"};
        final List<Fragment> lists = new ArrayList<>();
        lists.add(CircleAllFragment.getInstance());
        lists.add(CircleRecomindFragment.getInstance());
        final FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), lists, titles);
        // Swipes reach changeState through onPageSelected; taps on a title only set the current
        // item, which then reports back through this same listener.
        discoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        discoverViewPager.setAdapter(adapter);
        discoverViewPager.setCurrentItem(0);
        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width evenly rather than scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two fragments give two tabs; titles[index] relies on the titles array having the
                // same length as lists.
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_black_e));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setTextSize(15);
                // Recorded before changeState runs, so the title being built is already in mTabs
                // when it is bolded.
                mTabs.put(index, simplePagerTitleView);

                // Tab 0 is bolded while it is built because setCurrentItem(0) runs earlier, before
                // any title exists to bold; at that point mTabs holds only key 0, so the loop in
                // changeState sees size 1.
                if (index == 0) {
                    changeState(index);
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        discoverViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setRoundRadius(3);
                return indicator;
            }
        });
        discoverMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards the pager's scroll and selection events to the indicator so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);
    }

    /**
     * Clears fake bold on every recorded title, then sets it on the selected one. A position
     * missing from mTabs would make get return null here.
     */
    private void changeState(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            SimplePagerTitleView textview = mTabs.get(i);
            textview.getPaint().setFakeBoldText(false);
        }
        SimplePagerTitleView textview = mTabs.get(index);
        textview.getPaint().setFakeBoldText(true);
    }


    /**
     * Creates the popup and watches every layout pass of the root view to infer soft keyboard
     * changes from the visible window height.
     */
    private void initPopState() {
        mPopWindow = new SelectAddressPopupView(this);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // The first measurement only sets the baseline; no popup is shown for it.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                //根视图显示高度变小超过200，可以看做软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    if (mPopWindow != null && !mPopWindow.isShow()) {
                        new XPopup.Builder(CircleListActivity.this)
                                .atView(mToolbar)
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .customAnimator(null)
                                .isRequestFocus(true)
                                .asCustom(mPopWindow)
                                .show();
                    }
                    return;
                }
                //根视图显示高度变大超过200，可以看做软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * Popup that draws a partial shadow below its anchor and holds the keyword box, clear button,
     * search button and a paged result list.
     */
    public class SelectAddressPopupView extends PartShadowPopupView {

        public SelectAddressPopupView(Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_pop_tiezi;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            mSearchTv = findViewById(R.id.start_search);
            mClearIb = findViewById(R.id.clear_kerword);
            mInputEt = findViewById(R.id.keyword_input);
            mSearchRecyclerView = findViewById(R.id.search_recycler_view);
            mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(CircleListActivity.this));
            mSearchAdapter = new CircleListAdapter(CircleListActivity.this);
            mSearchRecyclerView.setAdapter(mSearchAdapter);
            mSearchRecyclerView.setPullRefreshEnabled(false);
            mSearchRecyclerView.setLoadingMoreEnabled(true);
            mSearchRecyclerView.setLoadingMoreProgressStyle(17);
            // The footer callback only acts on the no-more state; loading and completion leave the
            // footer unchanged.
            mSearchRecyclerView.setFootView(LayoutInflater.from(CircleListActivity.this).inflate(R.layout.recycler_footer, null), new CustomFooterViewCallBack() {
                @Override
                public void onLoadingMore(View yourFooterView) {

                }

                @Override
                public void onLoadMoreComplete(View yourFooterView) {

                }

                @Override
                public void onSetNoMore(View footView, boolean noMore) {
                    View root = footView.findViewById(R.id.root_footer);
                    View nodataView = footView.findViewById(R.id.no_more_data);
                    if (noMore) {
                        // Example with mPerPage 10: a search that returns 4 circles in total hides
                        // the no-more label, while 25 circles show it once the last page arrives.
                        // The footer root is hidden either way.
                        if (mSearchAdapter.getItemCount() < mPerPage) {
                            nodataView.setVisibility(View.GONE);
                        } else {
                            nodataView.setVisibility(View.VISIBLE);
                        }
                        root.setVisibility(View.GONE);
                    } else {
                        nodataView.setVisibility(View.GONE);
                        root.setVisibility(View.VISIBLE);
                    }
                }
            });

            mSearchRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    // The page advances before the request, so searchQuanzi reads the new value; a
                    // refresh later sets it back to 1.
                    currentPage++;
                    searchQuanzi(false);
                }
            });
            mSearchAdapter.setOnItemClickListener(new OnItemClickListener<SearchQuanziBean>() {
                @Override
                public void onClick(SearchQuanziBean bean, int position) {
                    // Closes the keyboard first so it is not left open over the next screen.
                    if (KeybordUtil.isSoftInputShow(CircleListActivity.this)) {
                        KeybordUtil.closeKeybord(mInputEt, CircleListActivity.this);
                    }
                    Bundle bundle = new Bundle();
                    // The circle id is passed as a string under the key the target activity reads.
                    bundle.putString("quanziid", "" + bean.getId());
                    startActivity(bundle, QuanziActivity.class);
                    // Dismissing triggers onDismiss, which resets the search state.
                    dismiss();
                }
            });
            mSearchAdapter.setOnFocusClickListener(new CircleListAdapter.OnFocusClickListener() {
                @Override
                public void onClick(SearchQuanziBean bean, SuperTextView superTextView) {
                    focusCircle(bean, superTextView);
                }
            });

            initState();
        }

        private void initState() {
            // Every edit starts a fresh page-1 search; since each search cancels the previous one,
            // fast typing applies only the latest keyword's results.
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mKeyWord = editable.toString();
                    // Empty text hides the clear button, empties the list and turns load-more off;
                    // non-empty text turns load-more back on before searching.
                    if (TextUtils.isEmpty(mKeyWord)) {
                        mClearIb.setVisibility(View.GONE);
                    } else {
                        mClearIb.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(mKeyWord)) {
                        mSearchAdapter.clear();
                        mSearchAdapter.notifyDataSetChanged();
                        mSearchRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        isLoadMoreing = false;
                        mSearchRecyclerView.setLoadingMoreEnabled(true);
                        if (!TextUtils.isEmpty(mKeyWord)) {
                            currentPage = 1;
                            searchQuanzi(true);
                        }
                    }
                }
            });
            // Searches with the current text as a refresh. currentPage restarts at 1.
            mSearchTv.setOnClickListener((view) -> {
                mKeyWord = mInputEt.getText().toString();
                currentPage = 1;
                searchQuanzi(true);
            });
            mClearIb.setOnClickListener((view) -> {
                //清空搜索框内容
                mKeyWord = "";
                // setText also fires the text watcher, which runs its empty-text branch as well.
                mInputEt.setText(mKeyWord);
                mSearchAdapter.clear();
                mSearchAdapter.notifyDataSetChanged();
                mSearchRecyclerView.setLoadingMoreEnabled(false);
            });
        }

        /**
         * Sends a follow toggle for the circle and, on a 200 status, sets the button's color and
         * text from the returned status; a status other than the two handled ones leaves the
         * button unchanged. Other status codes show the server message, and errors show a network
         * toast.
         */
        private void focusCircle(SearchQuanziBean bean, SuperTextView superTextView) {
            IPostApiService service = RRetrofit.getInstance(getApplicationContext()).getApiService(IPostApiService.class);
            service.favoriteCircle("" + bean.getId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        if (result.getStatus_code() == 200) {
                            if ("focus".equals(result.getData().getStatus())) {
                                ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(), "已关注");
                                superTextView.setSolid(getResources().getColor(R.color.material_grey_400));
                                superTextView.setText("已关注");
                            } else if ("unfocus".equals(result.getData().getStatus())) {
                                ToastUtil.getInstance().showImageSuccessToast(getApplicationContext(),"操作成功");
                                superTextView.setSolid(getResources().getColor(R.color.colorPrimaryPress));
                                superTextView.setText("关注");
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getApplicationContext(), "关注失败：" + result.getMessage());
                        }
                    }, (e) -> {
                        ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                    });
        }

        /**
         * isRefresh true replaces the list and false appends to it. A null result, null data or
         * empty page marks the end of the list; on a refresh it also clears the current items.
         */
        private void searchQuanzi(boolean isRefresh) {
            IPostApiService service = RRetrofit.getInstance(CircleListActivity.this).getApiService(IPostApiService.class);
            // Cancelling the prior search keeps an older, slower response from overwriting or
            // being appended after newer results.
            if (mSearchDisposable != null) {
                mSearchDisposable.dispose();
            }
            mSearchDisposable = service.searchForQuanzi("circle", mKeyWord, currentPage, mPerPage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        // When this branch is reached by a load-more, the items already shown stay
                        // and only further loading is stopped.
                        if (result == null || result.getData() == null || result.getData().size() <= 0) {
                            if (isRefresh) {
                                mSearchAdapter.clear();
                                mSearchAdapter.notifyDataSetChanged();
                            }
                            mSearchRecyclerView.setNoMore(true);
                        } else {
                            if (isRefresh) {
                                mSearchAdapter.clear();
                            }
                            mSearchAdapter.addAll(result.getData());
                            mSearchAdapter.notifyDataSetChanged();
                            // Example: with total_pages 3, pages 1 and 2 leave load-more on, and
                            // page 3, or any later page, marks the end.
                            if (currentPage >= result.getMeta().getPagination().getTotal_pages()) {
                                mSearchRecyclerView.setNoMore(true);
                            } else {
                                mSearchRecyclerView.setNoMore(false);
                            }
                        }
                    }, (e) -> {
                        // Ends the loading footer, stops further loading and shows a network
                        // toast; items already shown are kept.
                        mSearchRecyclerView.refreshComplete();
                        mSearchRecyclerView.setNoMore(true);
                        ToastUtil.getInstance().showToast(getApplicationContext(), "网络异常，稍后再试");
                    });
        }

        @Override
        protected void onShow() {
            super.onShow();
            mSearchTv.requestFocus();
            if (mInputEt != null) mInputEt.requestFocus();
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            mInputEt.setText("");
            mKeyWord = "";
            currentPage = 1;
            mSearchAdapter.clear();
            mSearchAdapter.notifyDataSetChanged();
            KeybordUtil.closeKeybord(mInputEt, CircleListActivity.this);
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }

}
