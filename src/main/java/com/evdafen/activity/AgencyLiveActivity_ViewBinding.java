/*
 * Connects AgencyLiveActivity's annotated fields and its click handler to views in a layout, and
 * undoes that on unbind. The constructor looks up each required view by id and stores nine of them
 * in the activity's fields. It also puts a debounced listener on the three header containers that
 * calls onViewClicked. unbind clears the same fields and listeners.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class AgencyLiveActivity_ViewBinding implements Unbinder {
    private AgencyLiveActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here; the activity has no fields for
     * these containers.
     */
    private View liveConView;
    private View notStartedConView;
    private View endedConView;

    public AgencyLiveActivity_ViewBinding(AgencyLiveActivity target) {
        // With no explicit root, views are searched across the whole window through its decor
        // view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AgencyLiveActivity_ViewBinding(AgencyLiveActivity target, View source) {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing or the view has the wrong class,
        // so a layout without one of these ids fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.sub_live_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", ViewPager.class);
        target.zzzbIv = Utils.findRequiredViewAsType(source, R.id.zzzb_iv, "field 'zzzbIv'", ImageView.class);
        target.zzzbTv = Utils.findRequiredViewAsType(source, R.id.zxzb_tv, "field 'zzzbTv'", TextView.class);
        target.swksIv = Utils.findRequiredViewAsType(source, R.id.swks_iv, "field 'swksIv'", ImageView.class);
        target.swksTv = Utils.findRequiredViewAsType(source, R.id.swks_tv, "field 'swksTv'", TextView.class);
        target.yjsIv = Utils.findRequiredViewAsType(source, R.id.yjs_iv, "field 'yjsIv'", ImageView.class);
        target.yjsTv = Utils.findRequiredViewAsType(source, R.id.yjs_tv, "field 'yjsTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.agency_name_title, "field 'mNameTv'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.zzzb_con, "method 'onViewClicked'");
        liveConView = view;
        // Debouncing drops further clicks until the current one has been posted through, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.swks_con, "method 'onViewClicked'");
        notStartedConView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.yjs_con, "method 'onViewClicked'");
        endedConView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgencyLiveActivity target = this.target;
        // target is set to null on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mViewPager = null;
        target.zzzbIv = null;
        target.zzzbTv = null;
        target.swksIv = null;
        target.swksTv = null;
        target.yjsIv = null;
        target.yjsTv = null;
        target.mNameTv = null;

        liveConView.setOnClickListener(null);
        liveConView = null;
        notStartedConView.setOnClickListener(null);
        notStartedConView = null;
        endedConView.setOnClickListener(null);
        endedConView = null;
    }
}
