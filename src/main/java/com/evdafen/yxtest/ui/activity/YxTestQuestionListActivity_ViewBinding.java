/*
 * Looks up the recycler list, toolbar and delete label by id and writes them into the activity's
 * fields; unbind sets those fields back to null. No click listeners are bound, so there is nothing
 * else to detach.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of YxTestQuestionListActivity. The ids must exist in the layout.
 */
public class YxTestQuestionListActivity_ViewBinding implements Unbinder {
  private YxTestQuestionListActivity target;

  @UiThread
  public YxTestQuestionListActivity_ViewBinding(YxTestQuestionListActivity target) {
    // The decor view only holds these ids once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxTestQuestionListActivity_ViewBinding(YxTestQuestionListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the field named in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDeleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YxTestQuestionListActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mDeleteTv = null;
  }
}
