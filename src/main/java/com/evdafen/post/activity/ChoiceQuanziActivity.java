/*
 * Lets the user pick a circle (QuanziBean) and hands it back to the calling screen as an activity
 * result. Three fragments in a ViewPager, with a MagicIndicator tab strip, show circle lists, and
 * changeState draws the selected page's tab in bold. A layout listener on the root view treats a
 * large drop in visible height as the soft keyboard opening, and then shows a search popup under
 * the toolbar. Typing in the popup filters the circles kept in the local table, and falls back to
 * the server through doSearch when that table is empty. The popup stores its views and adapter in
 * this activity's fields, so they exist only after the popup has been created.
 */
package com.evdafen.post.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.base.adapter.OnItemClickListener;
import com.evdafen.common.data.QuanziBean;
import com.evdafen.common.db.DatabaseCreator;
import com.evdafen.network.retrofit.BasicResponse;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.adapter.ChoiceQuanziAdapter;
import com.evdafen.post.adapter.FragmentViewPagerAdapter;
import com.evdafen.post.fragment.HotCirclesFragment;
import com.evdafen.post.fragment.MyCirclesFragment;
import com.evdafen.post.fragment.RecentUseCircleFragment;
import com.evdafen.post.network.IPostApiService;
import com.evdafen.util.KeybordUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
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

/**
 * Hosts the pager and the inner search popup. The popup writes its views into this class's fields,
 * and both parts share those fields.
 */
public class ChoiceQuanziActivity extends BaseSwipeBackActivity {
    /**
     * Last visible window-frame height seen by the layout listener, in pixels. The value 0 means
     * no baseline has been taken yet.
     */
    int rootViewVisibleHeight;
    EditText mInputEt;
    ImageButton mClearIb;
    /**
     * Set in the popup's onCreate. doSearch touches it only when isAdd is true, which happens only
     * from inside the popup, so the adapter exists by then.
     */
    ChoiceQuanziAdapter mSearchAdapter;
    private String mKeyWord;
    private boolean isLoadMoreing;
    private int currentPage;
    XRecyclerView mSearchRecyclerView;
    SelectAddressPopupView mPopWindow;
    TextView mSearchTv;
    @BindView(R2.id.root_view)
    View mRootView;
    @BindView(R2.id.action_bar_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.discover_MagicIndicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_view_Pager)
    ViewPager discoverViewPager;

    /**
     * Title views keyed by tab index, filled as the navigator builds each title. changeState reads
     * keys 0 to size-1 from this map.
     */
    private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.choice_quanzi_layout);
        // Binding must happen here, before the toolbar, root view, indicator and pager fields are
        // used below.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e->{
            finish();
        });
        // An empty keyword with isAdd false puts nothing on screen. Its map step still rewrites
        // the local circle table that the popup later filters. mSearchAdapter is still null at
        // this point, which the isAdd check never reaches.
        doSearch("", false);
        initPopState();
        initPager();

    }

    private void initPager() {
        // getCount uses the fragment count, while getTitleView reads titles[index]. The titles
        // array therefore needs at least as many entries as lists, in the same order as the
        // fragments.
        final String[] titles = new String[]{"热门圈子", "我的圈子", "最近使用"};
        final List<Fragment> lists = new ArrayList<>();
        lists.add(HotCirclesFragment.getInstance());
        lists.add(MyCirclesFragment.getInstance());
        lists.add(RecentUseCircleFragment.getInstance());

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                lists, titles);
        // Re-bolds the tabs on every page change, whether it comes from a swipe or from a tab
        // click that calls setCurrentItem.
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
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_black_e));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setTextSize(15);
                // Each title is recorded so changeState can reach it. Tab 0 is bolded as soon as
                // it is built, because the pager starts on page 0. At that moment mTabs holds only
                // key 0, so the loop in changeState runs once.
                mTabs.put(index, simplePagerTitleView);
                if (index == 0) {
                    changeState(index);
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click only moves the pager. The bold state follows through
                        // onPageSelected.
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
        // dip2px turns 15 dp into pixels for the current screen density.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));

        // Binds the indicator to the pager's scroll events, so the underline and the title colors
        // follow swipes.
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);

    }

    /**
     * Clears fake bold on every recorded tab, then sets it on the tab at position. Example: with
     * three tabs and position 2, tabs 0, 1 and 2 are unbolded, then tab 2 is bolded again.
     */
    private void changeState(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            SimplePagerTitleView textview = mTabs.get(i);
            textview.getPaint().setFakeBoldText(false);
        }

        SimplePagerTitleView textview = mTabs.get(position);
        textview.getPaint().setFakeBoldText(true);
    }

    private void initPopState() {
        // One popup instance is created here and reused each time the keyboard opens.
        mPopWindow = new SelectAddressPopupView(this);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: the first layout records 1800. A keyboard then shrinks the frame to
                // 1100, a drop of 700, which is over 200, so the popup opens and the baseline
                // becomes 1100. Closing the keyboard grows it back by 700, so the baseline returns
                // to 1800.
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // The first callback only takes the baseline and never opens the popup.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度没有变化，可以不用管
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                //变小可以看成软键盘弹出
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    //软键盘弹出 显示输入框
                    if (null != mPopWindow && !mPopWindow.isShow()) {
                        // Anchored at the toolbar with no animation, so the popup appears at once
                        // below it and takes focus.
                        new XPopup.Builder(ChoiceQuanziActivity.this)
                                .atView(mToolbar)
                                .popupAnimation(PopupAnimation.NoAnimation)
                                .customAnimator(null)
                                .isRequestFocus(true)
                                .asCustom(mPopWindow)
                                .show();
                    }
                    return;
                }
                //变大可以看成软键盘隐藏
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    // Growth only resets the baseline, and the popup is left as it is. This lets
                    // the next keyboard opening be measured from full height.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * Requests up to 20 circles for keyword and page currentPage on a new thread, then delivers
     * the result on the main thread. Errors are swallowed, and nothing changes on screen.
     */
    private void doSearch(String keyword, boolean isAdd) {
        IPostApiService service = RRetrofit.getInstance(this)
                .getApiService(IPostApiService.class);
        service.choiceSearchQuanzi(keyword, currentPage, 20)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<BasicResponse<List<QuanziBean>>, BasicResponse<List<QuanziBean>>>() {
                    @Override
                    public BasicResponse<List<QuanziBean>> apply(BasicResponse<List<QuanziBean>> listBasicResponse) throws Exception {
                        // These stored rows must be read before clearTable, because the tags below
                        // are copied from them. If this read is empty, the table stays cleared and
                        // no server bean is inserted.
                        List<QuanziBean> list = DatabaseCreator.getInstance(getApplicationContext()).getQuanziDao().getAllCountsList(1);
                        DatabaseCreator.getInstance(getApplicationContext()).getQuanziDao().clearTable();

                        if (list != null && list.size() > 0) {
                            for (QuanziBean bean : listBasicResponse.getData()) {
                                for (QuanziBean quanzi : list) {
                                    // Example: server ids {5, 9} against stored ids {9}. Only bean
                                    // 9 gets tag 1, while bean 5 keeps whatever tag the server
                                    // sent.
                                    if (quanzi.getId() == bean.getId()) {
                                        bean.setTag(1);
                                    }
                                }
                                // Every server bean is reinserted, matched or not, so after the
                                // map step the table holds exactly this response.
                                DatabaseCreator.getInstance(getApplicationContext()).getQuanziDao().insert(bean);
                            }
                        }
                        return listBasicResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        // Only popup-driven searches (isAdd true) replace the list. A null or
                        // empty result leaves the current list as it was.
                        if (isAdd) {
                            mSearchAdapter.clear();
                            mSearchAdapter.addAll(result.getData());
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }

                }, error -> {

                });
    }

    /**
     * An inner class so it can fill the activity's search fields and call setResult and finish
     * directly.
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
            // These lookups are what give the activity fields their values. Code that uses them
            // must run after this method.
            mSearchTv = findViewById(R.id.start_search);
            mClearIb = findViewById(R.id.clear_kerword);
            mInputEt = findViewById(R.id.keyword_input);
            mSearchRecyclerView = findViewById(R.id.search_recycler_view);
            mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(ChoiceQuanziActivity.this));
            mSearchAdapter = new ChoiceQuanziAdapter(ChoiceQuanziActivity.this);
            mSearchRecyclerView.setAdapter(mSearchAdapter);
            // Pull-to-refresh and load-more are both off, so the list shows a single batch.
            mSearchRecyclerView.setPullRefreshEnabled(false);
            mSearchRecyclerView.setLoadingMoreEnabled(false);
            mSearchAdapter.setOnItemClickListener(new OnItemClickListener<QuanziBean>() {
                @Override
                public void onClick(QuanziBean s, int position) {
                    // Closes the keyboard before leaving. The tapped bean goes back to the caller
                    // as the extra quanzi with RESULT_OK, and the activity finishes.
                    if (KeybordUtil.isSoftInputShow(ChoiceQuanziActivity.this)) {
                        KeybordUtil.closeKeybord(mInputEt, ChoiceQuanziActivity.this);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("quanzi", s);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            initState();
        }

        private void initState() {
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text clears the list. Any other text starts a new lookup, which
                    // replaces the list.
                    mKeyWord = editable.toString();
                    // The clear button is visible only while the input holds text.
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
                        // Each new keyword resets the load-more flag before the lookup starts.
                        isLoadMoreing = false;
                        if (!TextUtils.isEmpty(mKeyWord)) {
                            findQuanziList(mKeyWord);
                        }
                    }
                }
            });

            mSearchTv.setOnClickListener(e -> {

            });

            // setText("") also fires afterTextChanged with empty text. That hides this button and
            // clears the list as well.
            mClearIb.setOnClickListener(e -> {
                mKeyWord = "";
                mInputEt.setText("");
                mSearchAdapter.clear();
                mSearchAdapter.notifyDataSetChanged();
                mSearchRecyclerView.setLoadingMoreEnabled(false);
            });
        }

        /**
         * Filters the stored circles by a case-sensitive substring match on the name: "abc"
         * matches "xabcx" but not "ABC". The server is asked only when the table is empty, and its
         * results replace the list.
         */
        private void findQuanziList(String keyword) {
            // Reads all stored rows on the io scheduler and filters them on the main thread. A
            // read error is ignored, and the list is left unchanged.
            DatabaseCreator.getInstance(getApplicationContext()).getQuanziDao()
                    .getAllCounts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<QuanziBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<QuanziBean> list) {
                            if (list == null || list.size() == 0) {
                                doSearch(keyword, true);
                            } else {
                                List<QuanziBean> result = new ArrayList<>();
                                for (QuanziBean bean : list) {
                                    // Every stored row needs a non-null name for this match to
                                    // run.
                                    if (bean.getName().contains(keyword)) {
                                        result.add(bean);
                                    }
                                }
                                // The filtered list replaces the old one even when it is empty. A
                                // keyword that matches nothing therefore shows an empty list,
                                // unlike the doSearch path.
                                mSearchAdapter.clear();
                                mSearchAdapter.addAll(result);
                                mSearchAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        @Override
        protected void onShow() {
            super.onShow();
            // Focus goes to the search label first and then to the input, so the input ends up
            // focused.
            mSearchTv.requestFocus();
            if (mInputEt != null) {
                mInputEt.requestFocus();
            }
            Log.e("tag", "CustomPartShadowPopupView onShow");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();
            // The keyboard is closed on every dismissal. The layout listener then sees the height
            // grow and resets its baseline, so the next keyboard opening shows the popup again.
            KeybordUtil.closeKeybord(mInputEt, ChoiceQuanziActivity.this);
            Log.e("tag", "CustomPartShadowPopupView onDismiss");
        }
    }

}
