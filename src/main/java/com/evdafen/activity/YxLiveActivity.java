/*
 * Shows two fragment pages, live now and not yet started, in a ViewPager with a custom two-item
 * header above it. Swiping fires onPageSelected and tapping a header item calls onViewClicked;
 * both route to changeState. changeState hides both indicator images and un-bolds both labels
 * before highlighting the chosen pair, so only one item looks selected. The inner adapter serves
 * the pages from a fixed fragment list, with titles from a parallel array.
 */
package com.evdafen.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.business.R2;
import com.evdafen.fragment.LivingNowFragment;
import com.evdafen.fragment.LivingWaitFragment;

import java.util.ArrayList;
import java.util.List;

public class YxLiveActivity extends BaseSwipeBackActivity {
    @BindView(2131428787)
    Toolbar mToolbar;
    @BindView(R2.id.zzzb_img)
    ImageView zzzbIv;
    @BindView(2131429145)
    TextView zzzbTv;
    @BindView(R2.id.swks_img)
    ImageView swksIv;
    @BindView(R2.id.swks_text)
    TextView swksTv;
    @BindView(2131427773)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.yx_live_layout);
        ButterKnife.bind(this);
        // The toolbar's navigation button closes this screen.
        mToolbar.setNavigationOnClickListener(e -> finish());
        initPager();
    }

    private void initPager() {
        // titles[i] names the fragment at position i, so both must stay the same length, since
        // getPageTitle indexes the array by page position.
        String[] titles = new String[]{"正在直播", "尚未开始"};
        List<Fragment> lists = new ArrayList<>();
        lists.add(LivingNowFragment.getInstance());
        lists.add(LivingWaitFragment.getInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), lists, titles);
        // With only two pages, a limit of 1 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with swipes; any position other than 0 and 1 is
                // ignored.
                if (position == 0) {
                    changeState(zzzbIv, zzzbTv);
                } else if (position == 1) {
                    changeState(swksIv, swksTv);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R2.id.zzzb_con, R2.id.swks_con})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.zzzb_con) {
            // When the page actually changes, setCurrentItem also fires onPageSelected, which
            // repeats the same changeState call.
            changeState(zzzbIv, zzzbTv);
            mViewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.swks_con) {
            changeState(swksIv, swksTv);
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Resetting both items first lets the method work whatever was selected before.
     */
    private void changeState(ImageView imageView, TextView textView) {
        zzzbIv.setVisibility(View.GONE);
        zzzbTv.getPaint().setFakeBoldText(false);
        zzzbTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        swksIv.setVisibility(View.GONE);
        swksTv.getPaint().setFakeBoldText(false);
        swksTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        imageView.setVisibility(View.VISIBLE);
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Holds the lists it is given and returns the same fragment instance for a position each time
     * getItem is called.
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
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of titles throws ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }

}
