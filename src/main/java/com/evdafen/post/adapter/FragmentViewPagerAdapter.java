package com.evdafen.post.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The post screens' name for the shared tab pager adapter.
 */
public class FragmentViewPagerAdapter extends com.evdafen.common.adapter.FragmentViewPagerAdapter {

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
