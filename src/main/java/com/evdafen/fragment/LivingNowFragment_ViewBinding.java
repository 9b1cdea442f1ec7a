/*
 * Fills the three view fields of a LivingNowFragment from its inflated layout and clears them
 * again on unbind. The constructor looks up each id under the source view and fails if a view is
 * missing or, for the list, is not an XRecyclerView. unbind nulls the fields and the stored
 * target, and throws if it is called a second time.
 */
package com.evdafen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.account.R;

public class LivingNowFragment_ViewBinding implements Unbinder {
    private LivingNowFragment target;

    public LivingNowFragment_ViewBinding(LivingNowFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    }

    @Override
    public void unbind() {
        LivingNowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mErrorView = null;
    }
}
