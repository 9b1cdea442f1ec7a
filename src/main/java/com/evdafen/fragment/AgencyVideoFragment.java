/*
 * Builds a three-page pager under a tab strip. setUpView fills the pager with the shared instances
 * of three child fragments, makes one title per entry of titles, and binds the strip to the pager
 * so swipes and taps stay in step. Selecting a page releases every GSY video player, so a video on
 * the page left behind stops. The fragment is a lazily made shared instance that clears itself
 * when destroyed, so a later getInstance builds a new one.
 */
package com.evdafen.fragment;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.base.fragment.BaseFragment;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.common.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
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
 * The videos tab of an agency's album (AgencyMediaAlbumActivity): three pages under a tab bar,
 * brand videos, course videos and teaching videos, each listing AgencyMediaAlbumActivity.mOrgid's
 * videos. Changing page stops what was playing.
 */
public class AgencyVideoFragment extends BaseFragment {

    /**
     * Set by getInstance and cleared in onDestroy. As a static field, it keeps the fragment, and
     * through it the fragment's views, reachable until then.
     */
    private static AgencyVideoFragment mInstance;

    @BindView(R2.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R2.id.discover_view_pager)
    ViewPager discoverViewPager;

    /**
     * Returns one shared instance, created on the first call and reused until it is destroyed, like
     * the album's image tab.
     */
    public static AgencyVideoFragment getInstance() {
        if (mInstance == null) {
            mInstance = new AgencyVideoFragment();
        }
        return mInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the holder only when it is this instance, so an older copy being destroyed cannot
        // wipe out a newer one that getInstance has made since.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.agency_video_layout;
    }

    @Override
    protected void setUpView() {
        // Final because the anonymous adapter and the click lambdas read it. Its order must match
        // fragments below, since tapping the title at index i selects page i.
        final String[] titles = {"品牌介绍", "课程视频", "教研风采"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AgencyBrandFragment.getInstance());
        fragments.add(CourseVideoFragment.getInstance());
        fragments.add(TeacherProfilesFragment.getInstance());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        discoverViewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        discoverViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stops and releases whatever player the GSY manager holds, whichever page it was
                // on.
                GSYVideoManager.releaseAllVideos();
            }
        });

        discoverMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getMContext());
        // Adjust mode spreads the three titles evenly across the strip's width instead of making
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#636679"));
                titleView.setSelectedColor(Color.parseColor("#262626"));
                titleView.setTextSize(15);
                // Tapping a title moves the pager, and the pager then updates the strip through
                // the ViewPagerHelper.bind call below.
                titleView.setOnClickListener(v -> discoverViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line from the title's text. The x offset is 10 dp
                // converted to pixels, so it looks the same at any screen density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setXOffset(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(10);
                return indicator;
            }
        });
        discoverMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the strip, so a swipe moves the line and
        // recolours the titles.
        ViewPagerHelper.bind(discoverMagicIndicator, discoverViewPager);
    }
}
