/*
 * Connects QuanziSearchActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's fields and wires the submit and clear-history buttons to
 * onViewClicked. unbind reverses all of this.
 */
package com.evdafen.post.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.common.widget.AutoFlexLabelView;
import com.evdafen.post.R;

public class QuanziSearchActivity_ViewBinding implements Unbinder {
  private QuanziSearchActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view791;

  private View view817;

  public QuanziSearchActivity_ViewBinding(QuanziSearchActivity target) {
    // With no explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuanziSearchActivity_ViewBinding(QuanziSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.mWordInputEt = Utils.findRequiredViewAsType(source, R.id.homesearch_input_et, "field 'mWordInputEt'", EditText.class);
    target.mInitView = Utils.findRequiredView(source, R.id.home_search_init, "field 'mInitView'");
    target.mEyeIb = Utils.findRequiredViewAsType(source, R.id.init_eye, "field 'mEyeIb'", ImageButton.class);
    target.mOtherSearthsView = Utils.findRequiredViewAsType(source, R.id.search_djds, "field 'mOtherSearthsView'", AutoFlexLabelView.class);
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryView'", AutoFlexLabelView.class);
    target.mRmqzLin = Utils.findRequiredViewAsType(source, R.id.search_hotquanzi, "field 'mRmqzLin'", AutoFlexLabelView.class);
    target.mSearchCon = Utils.findRequiredViewAsType(source, R.id.search_history_con, "field 'mSearchCon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.homesearch_submit, "method 'onViewClicked'");
    view791 = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a double tap
    // on search is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_searc_delete_history, "method 'onViewClicked'");
    view817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuanziSearchActivity target = this.target;
    // A second unbind is a precondition failure: the first call nulls target, so the next one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references that tie the views and this binding to
    // the activity.
    target.mWordInputEt = null;
    target.mInitView = null;
    target.mEyeIb = null;
    target.mOtherSearthsView = null;
    target.mHistoryView = null;
    target.mRmqzLin = null;
    target.mSearchCon = null;

    view791.setOnClickListener(null);
    view791 = null;
    view817.setOnClickListener(null);
    view817 = null;
  }
}
