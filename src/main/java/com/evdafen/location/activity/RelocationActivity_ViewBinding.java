/*
 * Connects a RelocationActivity's view fields to the views in its layout and sends clicks on the
 * current-address and relocation views to the activity's onViewClicked. The one-argument
 * constructor binds against the window's decor view. The two-argument constructor looks up each
 * view by id through ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type. unbind clears every bound field and both click listeners, and it may run only once.
 */
package com.evdafen.location.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.location.R;
import com.evdafen.widget.ScrollableLayout;

public class RelocationActivity_ViewBinding implements Unbinder {
    private RelocationActivity target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners even after the
     * activity's own fields have been set to null.
     */
    private View view7f0b00a4;
    private View view7f0b018e;

    @UiThread
    public RelocationActivity_ViewBinding(RelocationActivity target) {
        // The decor view is the search root, so the activity's content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelocationActivity_ViewBinding(final RelocationActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.cur_address, "field 'curAddress' and method 'onViewClicked'");
        target.curAddress = Utils.castView(view, R.id.cur_address, "field 'curAddress'", TextView.class);
        view7f0b00a4 = view;
        // The debouncing listener ignores rapid repeat clicks, and it passes the clicked view on
        // so that one onViewClicked serves both views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.relocation, "field 'relocationView' and method 'onViewClicked'");
        target.relocationView = Utils.castView(view, R.id.relocation, "field 'relocationView'", TextView.class);
        view7f0b018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollableLayout'", ScrollableLayout.class);
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.start_search, "field 'mSearchTv'", TextView.class);
        target.mClearIb = Utils.findRequiredViewAsType(source, R.id.clear_kerword, "field 'mClearIb'", ImageButton.class);
        target.mAtView = Utils.findRequiredView(source, R.id.rel_atview, "field 'mAtView'");
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.tocation_add, "field 'mCityTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelocationActivity target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.curAddress = null;
        target.mRecyclerView = null;
        target.relocationView = null;
        target.mScrollableLayout = null;
        target.mRootView = null;
        target.mSearchTv = null;
        target.mClearIb = null;
        target.mAtView = null;
        target.mCityTv = null;

        // Removing the listeners drops the anonymous callbacks, which hold the activity, from
        // views that may outlive it.
        view7f0b00a4.setOnClickListener(null);
        view7f0b00a4 = null;
        view7f0b018e.setOnClickListener(null);
        view7f0b018e = null;
    }
}
