/*
 * Connects YxTestQuestionsActivity's view fields to views in a layout and later releases them. The
 * constructor looks up each id under source, checks its type and assigns it to the field. The
 * one-argument form uses the window's decor view as that root. unbind nulls every field and the
 * stored target, and a second call throws.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.yxtest.R;

public class YxTestQuestionsActivity_ViewBinding implements Unbinder {
  private YxTestQuestionsActivity target;

  public YxTestQuestionsActivity_ViewBinding(YxTestQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YxTestQuestionsActivity_ViewBinding(YxTestQuestionsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or its view has
    // another type, so a layout lacking any of these views cannot bind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mHadView = Utils.findRequiredView(source, R.id.had_data, "field 'mHadView'");
    target.mNoView = Utils.findRequiredView(source, R.id.no_data, "field 'mNoView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titlas, "field 'mTitleTv'", TextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.mskds, "field 'mStartTv'", TextView.class);
    target.mNoDataToolbar = Utils.findRequiredViewAsType(source, R.id.sajiops, "field 'mNoDataToolbar'", Toolbar.class);
    target.mNoDataTitleTv = Utils.findRequiredViewAsType(source, R.id.tilax, "field 'mNoDataTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YxTestQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mHadView = null;
    target.mNoView = null;
    target.mTitleTv = null;
    target.mStartTv = null;
    target.mNoDataToolbar = null;
    target.mNoDataTitleTv = null;
  }
}
