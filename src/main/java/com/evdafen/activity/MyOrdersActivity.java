/*
 * Shows the user's orders as three fragment pages in a ViewPager, with a MagicIndicator tab strip
 * above them. The "type" extra picks the starting page: 1 opens the second page, and any other
 * value opens the first. Each title view is cached in mTabs as the navigator creates it, so
 * changeState can bold only the selected title on every page change. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy; a MessageEvent with code 123 jumps to the
 * second page. The toolbar's back arrow finishes the activity, and its single menu item opens
 * XuankdActivity.
 */
package com.evdafen.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.common.eventbus.MessageEvent;
import com.evdafen.fragment.MyCourseAllFragment;
import com.evdafen.fragment.MyCourseNoPayFragment;
import com.evdafen.fragment.MyCoursePaiedFragment;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MyOrdersActivity extends BaseSwipeBackActivity {
    /**
     * These three fields are assigned by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.discover_magic_indicator)
    MagicIndicator discoverMagicIndicator;
    @BindView(R.id.discover_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.buy_now_toolbar)
    Toolbar mToolbar;

    /**
     * Keyed by page index and filled in getTitleView. changeState walks keys 0 to size-1, so the
     * keys must stay contiguous from 0.
     */
    private HashMap<Integer,SimplePagerTitleView> mTabs = new HashMap<>();
    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the key is
     * missing, so both cases open the first page.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_course_layout);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated onCreate path from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Bundle bundle =getIntent().getExtras();
        if(bundle!=null){
            type = bundle.getInt("type");
        }
        initToolbar();
        initPager();
        // setCurrentItem to the page already shown fires no page-change callback, so the indicator
        // is told directly as well.
        if(type == 1){
            mViewPager.setCurrentItem(1);
            discoverMagicIndicator.onPageSelected(1);
        }else{
            mViewPager.setCurrentItem(0);
            discoverMagicIndicator.onPageSelected(0);
        }
    }

    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(v -> MyOrdersActivity.this.finish());
        // The arguments are group 0, item id 1 and order 2.
        MenuItem item =  mToolbar.getMenu().add(0,1,2,"选课单");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.mipmap.icon_gwc);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                startActivityForResult(1,XuankdActivity.class);
                // Returning false leaves the click unconsumed after the activity has been started.
                return false;
            }
        });

    }
    private void initPager() {
        // titles[i] labels lists.get(i), and the navigator's count comes from lists, so both must
        // keep the same length and order.
        final String[] titles = {" 待支付 "," 已支付 "," 已退款 "};
        List<Fragment> lists = new ArrayList<Fragment>();
        lists.add(MyCourseNoPayFragment.getInstance());
        lists.add(MyCoursePaiedFragment.getInstance());
        lists.add(MyCourseAllFragment.getInstance());

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),lists,titles);
        // Keeps one page alive on each side of the current one; from the middle page, all three
        // fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // Keeps the bold title in step with swipes as well as taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                changeState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        discoverMagicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.99f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return lists == null ? 0 : lists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[i]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#636679"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#262626"));
                simplePagerTitleView.setTextSize(16);
                // Caches the view for changeState. The first title is bolded as soon as it exists,
                // so the initial page shows as selected before any page change.
                mTabs.put(i,simplePagerTitleView);
                if(i==0){
                    changeState(i);
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bolds at once on tap; the page change that follows runs changeState,
                        // which clears the other titles.
                        simplePagerTitleView.getPaint().setFakeBoldText(true);
                        mViewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line follows the title's content width, shifted by a 10dp x offset and drawn
                // with rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FFD801"));
                indicator.setXOffset(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(10f);
                return indicator;
            }
        });
        discoverMagicIndicator.setNavigator(commonNavigator);
        // Fetched after setNavigator, which is where the navigator builds its title layout.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 35));
        // Forwards the pager's scroll and selection callbacks to the indicator so the line tracks
        // swipes.
        ViewPagerHelper.bind(discoverMagicIndicator, mViewPager);
    }
    /**
     * Clears fake bold on every cached title and then bolds title i, so i must already be a key in
     * mTabs. For example, with three tabs and i=2, keys 0, 1 and 2 are cleared and key 2 is bolded
     * again.
     */
    private void changeState(int i){
        for(int k = 0;k<mTabs.size();k++){
            SimplePagerTitleView textview = mTabs.get(k);
            textview.getPaint().setFakeBoldText(false);
        }
        SimplePagerTitleView textview = mTabs.get(i);
        textview.getPaint().setFakeBoldText(true);
    }

    /**
     * Serves a fixed fragment list. FragmentPagerAdapter keeps each created fragment in the
     * FragmentManager, so getItem is only asked for a position the first time it is needed.
     */
    public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;

        public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must be at least as long as fragments, or this index throws.
            return titles[position];
        }
    }

    /**
     * 接收事件，在Activity中
     * threadMode = ThreadMode.MAIN如果订阅方法是在非UI线程
     * 我们是不能在方法体中访问UI控件的，如果要在方法体中操作UI控件，
     * 我们应该把ThreadMode改成ThreadMode.MAIN，这样不管你是否在UI线程都可以操作UI控件了
     * @param event 发送的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
       Bundle bundle = new Bundle();
        // Runs on the main thread because of ThreadMode.MAIN, so it can move the pager directly;
        // it selects the same second page as type 1 does.
        if (123 == event.getCode()) {
            mViewPager.setCurrentItem(1);
            discoverMagicIndicator.onPageSelected(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
