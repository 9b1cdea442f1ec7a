/*
 * Shows a two-page pager of course fragments, the in-progress list and the finished list, with two
 * text labels acting as tabs. Tapping a label or swiping changes the page. Both routes call
 * changeState, so the label colors follow the current page.
 */
package com.evdafen.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdafen.account.R;
import com.evdafen.account.R2;
import com.evdafen.account.fragment.CourseTableLearEndFragment;
import com.evdafen.account.fragment.CourseTableLearingFragment;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.common.adapter.FragmentViewPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChoiceMyCourseTableActivity extends BaseSwipeBackActivity {
    LinkedList lis;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.viewpager)
    ViewPager mViewPager;
    @BindView(R2.id.learing_tv)
    TextView mLearingTv;
    @BindView(R2.id.end_tv)
    TextView mEndTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.choice_mycourse_table_layout);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(v->{
            finish();
        });
        initPager();
        mLearingTv.setOnClickListener(v->{
            changeState(0);
            mViewPager.setCurrentItem(0);
        });

        mEndTv.setOnClickListener(v->{
            changeState(1);
            mViewPager.setCurrentItem(1);
        });
    }

    /**
     * The fragment order must match both the titles and the label indices: index 0 is the
     * in-progress fragment and index 1 the finished one.
     */
    private void initPager() {
        String[] titles = new String[]{"学习中","  已结课  "};
        List<Fragment> lists = new ArrayList<>();
        lists.add(CourseTableLearingFragment.getInstance());
        lists.add(CourseTableLearEndFragment.getInstance());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),lists,titles);
        mViewPager.setAdapter(adapter);
        // Swipes reach onPageSelected, which recolors the labels. A label tap also passes through
        // here after setCurrentItem, when the page actually changes.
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
        // ViewPager raises limits below 1 to 1, so with two pages both fragments stay loaded.
        mViewPager.setOffscreenPageLimit(0);
    }

    /**
     * Index 0 darkens the first label and greys the second. Any other index does the reverse.
     */
    private void changeState(int index){
        if(index==0){
            mLearingTv.setTextColor(Color.parseColor("#ff272727"));
            mEndTv.setTextColor(Color.parseColor("#888888"));
        }else{
            mLearingTv.setTextColor(Color.parseColor("#888888"));
            mEndTv.setTextColor(Color.parseColor("#ff272727"));
        }
    }
}
