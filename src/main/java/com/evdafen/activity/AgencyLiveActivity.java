/*
 * Shows an agency's live courses as three swipeable pages in a ViewPager, under a row of three
 * clickable headers, each an ImageView marker with a TextView label. onCreate binds the views,
 * reads the agency extras and then builds the pager. The pager and the headers stay in step both
 * ways. A header click highlights its pair and moves the pager, and a swipe fires onPageSelected,
 * which highlights the pair for the new page through changeState.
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

import com.evdafen.account.R;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.fragment.AgencyLivingEndedFragment;
import com.evdafen.fragment.AgencyLivingNotPlayFragment;
import com.evdafen.fragment.AgencyLivingNowFragment;

import java.util.ArrayList;
import java.util.List;

public class AgencyLiveActivity extends BaseSwipeBackActivity {
    @BindView(R.id.sub_live_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.discover_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.zzzb_iv)
    ImageView zzzbIv;
    @BindView(R.id.zxzb_tv)
    TextView zzzbTv;
    @BindView(R.id.swks_iv)
    ImageView swksIv;
    @BindView(R.id.swks_tv)
    TextView swksTv;
    @BindView(R.id.yjs_iv)
    ImageView yjsIv;
    @BindView(R.id.yjs_tv)
    TextView yjsTv;
    @BindView(R.id.agency_name_title)
    TextView mNameTv;

    /**
     * Filled from the intent extras under the keys agencyid, agencyname and agencylogo; with no
     * extras they stay null and the name view is left as it is.
     */
    public String mAgencyId;
    public String mAgencyName;
    public String mAgencyLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_subs_live_layout);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; the bound fields are null until this runs.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(v -> this.finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAgencyId = bundle.getString("agencyid");
            mAgencyName = bundle.getString("agencyname");
            mAgencyLogo = bundle.getString("agencylogo");
            mNameTv.setText(mAgencyName);
        }
        initPager();
    }

    private void initPager() {
        // The adapter returns titles[position] as each page title, so this array needs at least as
        // many entries as the fragment list.
        String[] tabNameList = {"正在直播", "尚未开始", "已结束课程"};
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(AgencyLivingNowFragment.getInstance());
        mFragmentList.add(AgencyLivingNotPlayFragment.getInstance());
        mFragmentList.add(AgencyLivingEndedFragment.getInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                mFragmentList, tabNameList);
        // With three pages and a limit of 1, the pager keeps alive only the pages next to the
        // current one; from page 0 it keeps page 1 but not page 2.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Positions follow the fragment order above; any other index leaves the highlight
                // unchanged.
                if (i == 0) {
                    changeState(zzzbIv, zzzbTv);
                } else if (i == 1) {
                    changeState(swksIv, swksTv);
                } else if (i == 2) {
                    changeState(yjsIv, yjsTv);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.zzzb_con, R.id.swks_con, R.id.yjs_con})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.zzzb_con) {
            changeState(zzzbIv, zzzbTv);
            // setCurrentItem fires onPageSelected when the page really changes, so changeState
            // runs again with the same pair and gives the same result.
            mViewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.swks_con) {
            changeState(swksIv, swksTv);
            mViewPager.setCurrentItem(1);
        } else if (view.getId() == R.id.yjs_con) {
            changeState(yjsIv, yjsTv);
            mViewPager.setCurrentItem(2);
        }
    }

    /**
     * Clears the marker, fake bold and bold typeface on all three headers, then sets them on the
     * given pair, so after each call exactly one header looks selected.
     */
    private void changeState(ImageView imageView, TextView textView) {
        zzzbIv.setVisibility(View.GONE);
        zzzbTv.getPaint().setFakeBoldText(false);
        zzzbTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        swksIv.setVisibility(View.GONE);
        swksTv.getPaint().setFakeBoldText(false);
        swksTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        yjsIv.setVisibility(View.GONE);
        yjsTv.getPaint().setFakeBoldText(false);
        yjsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        imageView.setVisibility(View.VISIBLE);
        textView.getPaint().setFakeBoldText(true);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment for that position is already in the
     * fragment manager, so a restored fragment can be used instead of the list entry.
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
            return titles[position];
        }
    }
}
