/*
 * Switches between three fragments of live-course lists in a ViewPager, driven by three custom tab
 * headers. Tapping a header and swiping a page both go through changeState, which keeps one header
 * highlighted with its indicator icon and bold text. The fragment list, the title array and the
 * header branches all use the same order, so index 0, 1 and 2 must keep meaning the same tab in
 * each.
 */
package com.evdafen.account.activity;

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

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.fragment.LivingEndedFragment;
import com.evdafen.account.fragment.LivingFragment;
import com.evdafen.account.fragment.LivingNotPlayFragment;
import com.evdafen.base.activity.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class MySubsLiveActivity extends BaseSwipeBackActivity {

    @BindView(2131428391)
    Toolbar mToolbar;
    @BindView(R2.id.zzzb_icon)
    ImageView zzzbIv;
    @BindView(2131428667)
    TextView zzzbTv;
    @BindView(R2.id.swks_icon)
    ImageView swksIv;
    @BindView(R2.id.swks_text)
    TextView swksTv;
    @BindView(R2.id.yjs_kc)
    ImageView yjsKc;
    @BindView(R2.id.yjs_text)
    TextView yjsTv;
    @BindView(2131427662)
    ViewPager mViewPager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_subs_live_layout);
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(e -> finish());

        initPager();
    }

    private void initPager() {
        // Titles are read only through getPageTitle and must keep the same count and order as the
        // fragment list.
        String[] titles = new String[]{"正在直播","尚未开始","已结束课程"};
        List<Fragment> lists=new ArrayList<>();
        lists.add(LivingFragment.getInstance());
        lists.add(LivingNotPlayFragment.getInstance());
        lists.add(LivingEndedFragment.getInstance());

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),lists,titles);
        // A limit of 1 keeps the pages on either side of the current one alive, so when the middle
        // page is shown all three are held.
        mViewPager.setOffscreenPageLimit(1);//预加载页面
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    changeState(zzzbIv, zzzbTv);
                } else if (position == 1) {
                    changeState(swksIv, swksTv);
                } else if (position == 2) {
                    changeState(yjsKc, yjsTv);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R2.id.zzzb_con, R2.id.swks_con, R2.id.yjs_con})
    public void onViewClicked(View view) {
        // The header is highlighted first; setCurrentItem then fires onPageSelected when the page
        // actually changes, which applies the same highlight again.
        if (view.getId() == R.id.zzzb_con) {
            changeState(zzzbIv, zzzbTv);
            mViewPager.setCurrentItem(0);

        } else if (view.getId() == R.id.swks_con) {
            changeState(swksIv, swksTv);
            mViewPager.setCurrentItem(1);

        } else if (view.getId() == R.id.yjs_con) {
            changeState(yjsKc, yjsTv);
            mViewPager.setCurrentItem(2);

        }
    }

    /**
     * Resets all three headers to a hidden icon and normal, non-bold text, then highlights only
     * the given pair. Both fake bold and a bold typeface are set on the selected text.
     */
    private void changeState(ImageView imageView, TextView textView) {
        zzzbIv.setVisibility(View.GONE);
        zzzbTv.getPaint().setFakeBoldText(false);
        zzzbTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        swksIv.setVisibility(View.GONE);
        swksTv.getPaint().setFakeBoldText(false);
        swksTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        yjsKc.setVisibility(View.GONE);
        yjsTv.getPaint().setFakeBoldText(false);
        yjsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        imageView.setVisibility(View.VISIBLE);
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment for that position yet.
     */
    public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;

        public FragmentViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
            super(fragmentManager);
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
            // Titles are indexed by position, so an array shorter than the fragment list would
            // throw here.
            return titles[position];
        }
    }
}
