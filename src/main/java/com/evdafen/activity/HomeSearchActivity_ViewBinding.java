/*
 * Connects HomeSearchActivity's annotated fields to views in its layout and routes clicks on four
 * views to its onViewClicked method. The constructor looks up each view by id under a source view
 * and throws at once if one is missing or has the wrong type. It keeps the four clickable views so
 * that unbind can detach their listeners and then null every field it set on the target.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null here as proof that it already
   * ran.
   */
  private HomeSearchActivity target;

  private View initEyeView;

  private View submitView;

  private View deleteHistoryView;

  private View backView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mWordInputEt = Utils.findRequiredViewAsType(source, R.id.homesearch_input_et, "field 'mWordInputEt'", EditText.class);
    target.mInitView = Utils.findRequiredView(source, R.id.home_search_init, "field 'mInitView'");
    target.mResultView = Utils.findRequiredView(source, R.id.home_search_result_view, "field 'mResultView'");
    // One lookup serves both the mEyeIb field and the click handler, and the description string
    // names both for the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.init_eye, "field 'mEyeIb' and method 'onViewClicked'");
    target.mEyeIb = Utils.castView(view, R.id.init_eye, "field 'mEyeIb'", ImageButton.class);
    initEyeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOtherSearthsView = Utils.findRequiredViewAsType(source, R.id.search_djds, "field 'mOtherSearthsView'", AutoLabelView.class);
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryView'", AutoLabelView.class);
    target.mSearchCon = Utils.findRequiredView(source, R.id.view_se, "field 'mSearchCon'");
    target.mDelIb = Utils.findRequiredViewAsType(source, R.id.clear_kerword, "field 'mDelIb'", ImageButton.class);
    // These three views get no field, so onViewClicked can only tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.homesearch_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_searc_delete_history, "method 'onViewClicked'");
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back_ak, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordInputEt = null;
    target.mInitView = null;
    target.mResultView = null;
    target.mEyeIb = null;
    target.mOtherSearthsView = null;
    target.mHistoryView = null;
    target.mSearchCon = null;
    target.mDelIb = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    initEyeView.setOnClickListener(null);
    initEyeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
