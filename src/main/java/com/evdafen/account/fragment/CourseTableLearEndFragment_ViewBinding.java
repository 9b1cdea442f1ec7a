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

public class CourseTableLearEndFragment_ViewBinding implements Unbinder {
    private CourseTableLearEndFragment target;

    @UiThread
    public CourseTableLearEndFragment_ViewBinding(CourseTableLearEndFragment target, View source) {
        this.target = target;

        target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_courecycler_viwe, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseTableLearEndFragment target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.mErrorView = null;
        target.mRecyclerView = null;
    }
}
