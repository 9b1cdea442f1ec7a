/*
 * Shows the user's favorites as two pages, agencies and courses, in a ViewPager under a
 * MagicIndicator tab strip. The navigator adapter builds the tab titles and stores them in mTabs,
 * which changeState reads to keep only the current tab bold. ViewPagerHelper feeds pager scrolling
 * to the strip, while the page listener and the tab clicks handle the bold state.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.business.R;
import com.evdafen.common.adapter.FragmentViewPagerAdapter;
import com.evdafen.fragment.MyFavoriteAgencyFragment;
import com.evdafen.fragment.MyFavoriteCourseFragment;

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

public class MyFocusActivity extends BaseActivity {
    @BindView(R.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R.id.discover_viewpager)
    ViewPager mViewPager;
    /**
     * Title views by position, filled from 0 upward as the navigator builds them; changeState
     * expects keys 0 to size-1 with no gaps.
     */
    private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.wdgz_layout);
        ButterKnife.bind(this);
        initPager();
    }

    /**
     * 初始化界面
     */
    private void initPager() {
        // The spaces around the course title widen its text, and with it the wrap-content
        // underline beneath. Index order must match the fragment list.
        final String[] titles = {"机构", "  课程  "};
        List<Fragment>  lists = new ArrayList<>();
        lists.add(MyFavoriteAgencyFragment.getInstance());
        lists.add(MyFavoriteCourseFragment.getInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),lists,titles);
        mViewPager.setAdapter(adapter);
        // Selecting a page, by swipe or by tap, moves the bold weight to that page's title.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mViewPager.setOffscreenPageLimit(0);
        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Titles keep their own widths because adjust mode is off; the scroll pivot governs how
        // the strip scrolls toward the selected title.
        commonNavigator.setScrollPivotX(1.3f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Colors shift from grey to near-black as a page becomes selected, and the
                // transition title blends between them during scrolls.
                simplePagerTitleView.setNormalColor(Color.parseColor("#636679"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#262626"));
                simplePagerTitleView.setTextSize(16);
                mTabs.put(index,simplePagerTitleView);
                // The first tab is bolded as soon as it is built, because the pager starts on page
                // 0 without a selection event.
                if(index == 0){
                    changeState(index);
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bolds the tapped title at once; if the page changes, onPageSelected then
                        // runs changeState, which unbolds the others.
                        simplePagerTitleView.getPaint().setFakeBoldText(true);
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                // Insets each end of the underline by 10dp from the edges of the title text, with
                // a corner radius of 10 pixels.
                indicator.setXOffset(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(10);
                return indicator;
            }
        });
        discoverMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers sit only between the two titles, padded by 35dp converted to pixels.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 35));
        // Keeps the underline and title colors tracking pager swipes.
        ViewPagerHelper.bind(discoverMagicIndicator, mViewPager);
    }

    /**
     * The back button closes the screen.
     */
    @OnClick({R.id.search_back, R.id.aopjsa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.aopjsa:
                break;
        }
    }

    /**
     * Unbolds every stored title, then bolds the one at index; for example, changeState(1) unbolds
     * 机构 and bolds the course title.
     */
    private void changeState(int index) {
        for(int i=0;i<mTabs.size();i++){
            SimplePagerTitleView textview = mTabs.get(i);
            textview.getPaint().setFakeBoldText(false);
        }
        SimplePagerTitleView textview = mTabs.get(index);
            textview.getPaint().setFakeBoldText(true);
    }
}
