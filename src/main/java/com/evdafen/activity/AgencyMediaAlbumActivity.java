/*
 * Shows an agency's photos or videos in one container, switching between two fragments with a
 * segment control. onCreate selects the segment from the type extra and shows the matching
 * fragment. After that, each segment click runs the same switch. The video player is paused when
 * photos are shown and resumed for videos, and all videos are released when the activity is
 * destroyed.
 */
package com.evdafen.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.business.R;
import com.evdafen.fragment.AgencyImageFragment;
import com.evdafen.fragment.AgencyVideoFragment;

import java.util.List;

/**
 * 机构照片视频
 */
public class AgencyMediaAlbumActivity extends BaseSwipeBackActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;
    /**
     * Static, so every instance shares it; it keeps the org id from the latest launch that had
     * extras.
     */
    public static String mOrgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.agenct_media_album_layout);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so photos show by default; with no extras
            // at all, nothing shows until a segment is clicked.
            int showType = bundle.getInt("type");
            mOrgid = bundle.getString("orgid");
            segmentControl.setSelectedIndex(showType);
            changedRadioButtonByClick(showType);
        }

        segmentControl.setOnSegmentControlClickListener(index -> changedRadioButtonByClick(index));
    }

    /**
     * 隐藏所有页面，再显示所选的页面
     *
     * @param position 0 照片，1 视频
     */
    public void changedRadioButtonByClick(int position) {
        FragmentManager changeShow = getSupportFragmentManager();
        FragmentTransaction mFragmentTransactioSwitch = changeShow.beginTransaction();
        List<Fragment> mFragmentList = changeShow.getFragments();
        // Every fragment in the manager is hidden first, so only the one shown below is visible; a
        // position other than 0 or 1 leaves all of them hidden.
        if (mFragmentList != null) {
            for (Fragment fragment : mFragmentList) {
                if (fragment != null) {
                    mFragmentTransactioSwitch.hide(fragment);
                }
            }
        }
        switch (position) {
            case 0:
                GSYVideoManager.onPause();
                AgencyImageFragment agencyImageFragment;
                agencyImageFragment = (AgencyImageFragment) changeShow.findFragmentByTag("agency_image");
                // Each fragment is created once and then found by its tag, so switching back
                // reuses it instead of building a new one.
                if (agencyImageFragment == null) {
                    agencyImageFragment = AgencyImageFragment.getInstance();
                    mFragmentTransactioSwitch.add(R.id.media_fragment_container, agencyImageFragment, "agency_image");
                }
                mFragmentTransactioSwitch.show(agencyImageFragment);
                break;
            case 1:
                GSYVideoManager.onResume();
                AgencyVideoFragment agencyVideoFragment;
                agencyVideoFragment = (AgencyVideoFragment) changeShow.findFragmentByTag("agency_video");
                if (agencyVideoFragment == null) {
                    agencyVideoFragment = AgencyVideoFragment.getInstance();
                    mFragmentTransactioSwitch.add(R.id.media_fragment_container, agencyVideoFragment, "agency_video");
                }
                mFragmentTransactioSwitch.show(agencyVideoFragment);
                break;
        }
        mFragmentTransactioSwitch.commitAllowingStateLoss();
        // Runs the commit at once, so the next call finds the added fragment by tag and does not
        // add a second copy.
        changeShow.executePendingTransactions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放所有
        GSYVideoManager.releaseAllVideos();
    }
}
