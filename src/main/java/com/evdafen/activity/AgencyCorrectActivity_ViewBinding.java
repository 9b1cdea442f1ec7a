/*
 * Connects AgencyCorrectActivity's fields to views in its window and routes two clickable views to
 * its onViewClicked; unbind undoes both. The constructor must run after the activity's layout is
 * set, because each lookup throws IllegalStateException when an id is missing or the view has the
 * wrong type. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;

/**
 * Binds the views and clicks of AgencyCorrectActivity. The ids must exist in the layout.
 */
public class AgencyCorrectActivity_ViewBinding implements Unbinder {
  private AgencyCorrectActivity target;

  /**
   * Kept so unbind can detach the click listeners, since the activity has no field for these two
   * views.
   */
  private View loginInputSubmitView;
  private View commitView;

  @UiThread
  public AgencyCorrectActivity_ViewBinding(AgencyCorrectActivity target) {
    // Binds against the decor view, the root of the whole window, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyCorrectActivity_ViewBinding(final AgencyCorrectActivity target, View source) {
    this.target = target;

    View view;
    target.mJblyCon = Utils.findRequiredViewAsType(source, R.id.agency_jbly_con, "field 'mJblyCon'", LinearLayout.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.org_report_input_et, "field 'inputEt'", EditText.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.word_limit_show_tv, "field 'mShowTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_jb_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.head_toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.login_input_submit, "method 'onViewClicked'");
    loginInputSubmitView = view;
    // Both views pass the clicked view to the same onViewClicked, so the handler can tell them
    // apart. The debouncing listener drops a click that comes before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgencyCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJblyCon = null;
    target.inputEt = null;
    target.mShowTv = null;
    target.recyclerView = null;
    target.mToolbar = null;

    loginInputSubmitView.setOnClickListener(null);
    loginInputSubmitView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
