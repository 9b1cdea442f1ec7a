/*
 * Connects AttachMobileVercodeActivity to its layout with ButterKnife: it fills three fields (the
 * request-code button, the phone label and the code input) and sends clicks from request-code,
 * submit and back to onViewClicked, which tells them apart by the view passed in. Submit and back
 * have no field in the activity, so their views are kept here just so unbind can strip the
 * listeners.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * Binds the views and clicks of AttachMobileVercodeActivity. The ids must exist in the layout.
 */
public class AttachMobileVercodeActivity_ViewBinding implements Unbinder {
  private AttachMobileVercodeActivity target;

  private View loginNextLoginSubmitView;
  private View loginNextRequestcodeView;
  private View loginNextBackView;

  @UiThread
  public AttachMobileVercodeActivity_ViewBinding(AttachMobileVercodeActivity target) {
    // Searches from the decor view, so this is valid only after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachMobileVercodeActivity_ViewBinding(final AttachMobileVercodeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the exception thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.login_next_requestcode, "field 'mRequestCodeBtn' and method 'onViewClicked'");
    target.mRequestCodeBtn = Utils.castView(view, R.id.login_next_requestcode, "field 'mRequestCodeBtn'", TextView.class);
    loginNextRequestcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.tel_number_tv, "field 'mTelTv'", TextView.class);
    target.mVerCodeEt = Utils.findRequiredViewAsType(source, R.id.ver_code_et, "field 'mVerCodeEt'", EditText.class);
    // This view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.login_next_login_submit, "method 'onViewClicked'");
    loginNextLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_next_back, "method 'onViewClicked'");
    loginNextBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttachMobileVercodeActivity target = this.target;
    // Unbinding twice throws; after the first call the three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestCodeBtn = null;
    target.mTelTv = null;
    target.mVerCodeEt = null;

    // Removing each listener drops the view's hold on the activity that the anonymous class
    // captured.
    loginNextLoginSubmitView.setOnClickListener(null);
    loginNextLoginSubmitView = null;
    loginNextRequestcodeView.setOnClickListener(null);
    loginNextRequestcodeView = null;
    loginNextBackView.setOnClickListener(null);
    loginNextBackView = null;
  }
}
