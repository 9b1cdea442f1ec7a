/*
 * Shows a four-page comment screen: a ViewPager holds pending and finished course and teacher
 * comment fragments, and a MagicIndicator tab strip above it mirrors the pager. Swipes reach the
 * tab strip through ViewPagerHelper, while the page listener and the tab click handlers keep the
 * pager and the bold tab title in step. The shared mTabs map is filled as the navigator builds
 * each title and is read by changeState, so titles must exist before any bold state can change.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.base.activity.BaseActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.adapter.FragmentViewPagerAdapter;
import com.evdafen.fragment.CommentedCourseFragment;
import com.evdafen.fragment.CommentedTeacherFragment;
import com.evdafen.fragment.WaitCommentFragment;
import com.evdafen.fragment.WaitCommentTeacherFragment;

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

public class MyCommentActivity extends BaseActivity {
    /**
     * Binding annotations use R2 ids because the R ids of a library module are not compile-time
     * constants, while setContentView still takes the R layout.
     */
    @BindView(R2.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_viewpager)
    ViewPager discoverViewPager;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    /**
     * Title views keyed by tab position, filled from 0 upward by getTitleView; changeState walks
     * keys 0 to size-1, so the keys must stay contiguous.
     */
    private HashMap<Integer, SimplePagerTitleView> mTabs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_comment_wdpj);
        // Must follow setContentView, since binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());
        initPager();
    }

    /**
     * 初始化界面
     */
    private void initPager() {
        // Order must match the fragment list: tab i shows titles[i] over page i, so titles needs
        // at least as many entries as lists.
        final String[] titles = {"待评课程", "待评教师", "已评课程", "已评教师"};
        List<Fragment> lists = new ArrayList<>();
        lists.add(WaitCommentFragment.getInstance());
        lists.add(WaitCommentTeacherFragment.getInstance());
        lists.add(CommentedCourseFragment.getInstance());
        lists.add(CommentedTeacherFragment.getInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), lists, titles);
        discoverViewPager.setAdapter(adapter);
        // Only page selection matters here; it moves the bold title to the new page, whether the
        // page was reached by swipe or by tab tap.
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
        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The color-transition title blends between the normal and selected colors as the
                // pager scrolls, so only the bold weight needs handling by hand.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.main_grayas));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_black));
                simplePagerTitleView.setTextSize(13);
                mTabs.put(index, simplePagerTitleView);
                // The first tab starts bold because the pager opens on page 0 and no selection
                // event fires for it.
                if (index == 0) {
                    changeState(index);
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the page fires onPageSelected, which updates the bold title.
                        discoverViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than to the whole
                // tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setRoundRadius(3);
                return indicator;
            }
        });

        discoverMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, each padded by 15dp converted to pixels for the screen
        // density.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        // Forwards pager scrolling and selection to the indicator, so the underline and title
        // colors follow swipes.
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);
    }

    /**
     * Clears the fake-bold flag on every stored title, then sets it on the one at index; for
     * example, changeState(2) with four tabs unbolds titles 0 to 3 and then bolds the third title,
     * 已评课程.
     */
    private void changeState(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            SimplePagerTitleView textview = mTabs.get(i);
            textview.getPaint().setFakeBoldText(false);
        }
        SimplePagerTitleView textview = mTabs.get(index);
        textview.getPaint().setFakeBoldText(true);
    }


}
