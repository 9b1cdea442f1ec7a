/*
 * Finds MyReCodeActivity's toolbar, its list, four text views and three click-only views by id,
 * and writes the first six into the activity's fields. Clicks on the copy, wytg and qtcx views all
 * go to the activity's one onViewClicked, which must tell them apart by the view it is passed. The
 * constructor must run after the activity's content view is set, because every lookup requires its
 * id to be present. unbind undoes all of this once: it clears the activity's fields and detaches
 * the three listeners, and a second call throws.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views and clicks of MyReCodeActivity. The ids must exist in the layout.
 */
public class MyReCodeActivity_ViewBinding implements Unbinder {
  private MyReCodeActivity target;

  /**
   * The activity has no fields for the three click-only views, so they are kept here only so that
   * unbind can remove their listeners.
   */
  private View copyView;
  private View wytgView;
  private View qtcxView;

  @UiThread
  public MyReCodeActivity_ViewBinding(MyReCodeActivity target) {
    // Uses the decor view as the search root, so the ids can be anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReCodeActivity_ViewBinding(final MyReCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recode_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.notjob_tv, "field 'mNoDataTv'", TextView.class);
    target.mTgmTv = Utils.findRequiredViewAsType(source, R.id.tgm, "field 'mTgmTv'", TextView.class);
    target.mMoneryTv = Utils.findRequiredViewAsType(source, R.id.org_detail_zskc_cont, "field 'mMoneryTv'", TextView.class);
    target.nTgSyTv = Utils.findRequiredViewAsType(source, R.id.tgsy_tv, "field 'nTgSyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
    // A debouncing listener ignores a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wytg, "method 'onViewClicked'");
    wytgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qtcx, "method 'onViewClicked'");
    qtcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReCodeActivity target = this.target;
    // Clearing this.target before any other field means a repeated unbind fails at this check and
    // never touches the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNoDataTv = null;
    target.mTgmTv = null;
    target.mMoneryTv = null;
    target.nTgSyTv = null;

    copyView.setOnClickListener(null);
    copyView = null;
    wytgView.setOnClickListener(null);
    wytgView = null;
    qtcxView.setOnClickListener(null);
    qtcxView = null;
  }
}
