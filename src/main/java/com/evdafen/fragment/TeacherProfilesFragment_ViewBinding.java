/*
 * Binds TeacherProfilesFragment's list view from the inflated layout by id, and unbind clears that
 * field so the fragment does not keep the view once its layout is gone.
 */
package com.evdafen.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class TeacherProfilesFragment_ViewBinding implements Unbinder {
  private TeacherProfilesFragment target;

  @UiThread
  public TeacherProfilesFragment_ViewBinding(TeacherProfilesFragment target, View source) {
    this.target = target;

    // A required lookup: it throws if the id is missing or the view is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_comunity_list, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherProfilesFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
