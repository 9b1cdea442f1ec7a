/*
 * Looks up the fragment's three views by id in its root view, stores them in its fields, and later
 * clears them. The lookups throw when a view is missing, or when the list view is of the wrong
 * type, so a layout change fails at bind time rather than on first use.
 */
package com.evdafen.account.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;

public class LivingEndedFragment_ViewBinding implements Unbinder {
    private LivingEndedFragment target;

    @UiThread
    public LivingEndedFragment_ViewBinding(LivingEndedFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingEndedFragment target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mErrorView = null;
    }
}
