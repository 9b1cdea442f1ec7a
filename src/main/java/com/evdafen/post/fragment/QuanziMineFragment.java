/*
 * Hosts a three-page pager of the user's own posts, favourites and replies, with a MagicIndicator
 * tab strip bound to the ViewPager. getInstance hands out one shared instance, which is retained
 * across activity recreation. The navigator records each title view in mTabs as it creates it.
 * changeState uses that map to make only the selected title bold, first for tab 0 at creation and
 * then on every page change. The add button opens AddTieZiActivity only after the login check
 * passes.
 */
package com.evdafen.post.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdafen.base.app.BaseAppication;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.common.user.AccountUtil;
import com.evdafen.post.R;
import com.evdafen.post.R2;
import com.evdafen.post.activity.AddTieZiActivity;
import com.evdafen.post.adapter.FragmentViewPagerAdapter;
import com.evdafen.util.DPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的圈子（发布、收藏、回复）
 */
public class QuanziMineFragment extends BaseFragment {

    /**
     * Created lazily and never cleared here, so every getInstance call returns the same fragment.
     */
    private static QuanziMineFragment mInstance;

    public static QuanziMineFragment getInstance() {
        if (mInstance == null) {
            mInstance = new QuanziMineFragment();
        }
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment object when the activity is recreated, instead of letting the
        // framework build a new one.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.quanzimine_fragment_layout;
    }

    @Override
    protected void setUpView() {
        initPager();
    }

    /**
     * Overridden with an empty body, so showing or hiding this fragment triggers nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @BindView(R2.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_viewpager)
    ViewPager discoverViewPager;

    /**
     * Maps tab index to title view and is filled by getTitleView; changeState reads indices 0 to
     * size-1 from it.
     */
    private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();

    private void initPager() {

        // The order must match the fragment list below, since title i labels page i.
        final String[] titles = {"我发布的", "我收藏的", "我回复的"};

        final List<Fragment> lists = new ArrayList<>();
        lists.add(MyPostsFragment.getInstance());
        lists.add(MyQuanziFavoriteFragment.getInstance());
        lists.add(MyRepliesFragment.getInstance());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), lists, titles);
        discoverViewPager.setAdapter(adapter);
        discoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bold title in step with swipes; tab taps also arrive here, through
                // setCurrentItem.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // lists is never null here, so the count is 3.
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_black_e));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setTextSize(14);

                mTabs.put(index, simplePagerTitleView);
                // Tab 0 is bolded as soon as it is created, when it is the only view in mTabs;
                // later tabs are bolded through onPageSelected.
                if (index == 0) {
                    changeState(index);
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the pager; onPageSelected then moves the bold state.
                        discoverViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line matches the width of the title content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setRoundRadius(3);
                return indicator;
            }
        });
        discoverMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        titleContainer.setDividerPadding(DPUtil.dip2px(-25, getActivity()));

        // Links the indicator to the pager so the line and title colours follow page scrolling.
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);
    }

    @OnClick(R2.id.discover_add_tiezi)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.discover_add_tiezi) {
            // AddTieZiActivity opens only when AccountUtil.isLoginAndJumpLogin returns true.
            if (AccountUtil.isLoginAndJumpLogin(getActivity())) {
                startActivity(AddTieZiActivity.class);
            }
        }
    }

    /**
     * Clears fake bold on every recorded tab, then sets it on position, which must already be in
     * mTabs. For example, once all three tabs exist, selecting page 2 unbolds tabs 0, 1 and 2 and
     * then bolds tab 2.
     */
    private void changeState(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            SimplePagerTitleView textview = mTabs.get(i);
            textview.getPaint().setFakeBoldText(false);
        }
        SimplePagerTitleView textview = mTabs.get(position);
        textview.getPaint().setFakeBoldText(true);
    }

}
