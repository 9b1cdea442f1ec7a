/*
 * Connects LoginActivity to its layout with ButterKnife: three fields (the submit button, the
 * phone input and the policy-link text) and six click targets, namely submit, the policy link, the
 * WeChat, QQ and Weibo buttons and close. All six clicks go to onViewClicked, which tells them
 * apart by the view passed in. Every click view is kept here so unbind can strip its listener; the
 * three third-party buttons and close are bound only for their clicks.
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
 * Binds the views and clicks of LoginActivity. The ids must exist in the layout.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginInputSubmitView;
  private View loginWechatView;
  private View loginCloseView;
  private View loginQqView;
  private View loginWeiboView;
  private View ysxyClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so this must run after setContentView or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is missing; castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.login_input_submit, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_input_submit, "field 'mLoginBtn'", TextView.class);
    loginInputSubmitView = view;
    // Debounced: a tap that arrives while an earlier debounced click is still pending is dropped,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTelEt = Utils.findRequiredViewAsType(source, R.id.login_input_tel, "field 'mTelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ysxy_click, "field 'mXyTv' and method 'onViewClicked'");
    target.mXyTv = Utils.castView(view, R.id.ysxy_click, "field 'mXyTv'", TextView.class);
    ysxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this view; only its click is bound.
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onViewClicked'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onViewClicked'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing; after the first, the three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mTelEt = null;
    target.mXyTv = null;

    // Each listener captured the activity, so clearing it means the views no longer hold the
    // activity.
    loginInputSubmitView.setOnClickListener(null);
    loginInputSubmitView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
    ysxyClickView.setOnClickListener(null);
    ysxyClickView = null;
  }
}
