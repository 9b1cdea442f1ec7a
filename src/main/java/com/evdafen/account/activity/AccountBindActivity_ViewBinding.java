/*
 * Connects AccountBindActivity to its layout with ButterKnife: the constructor finds the toolbar
 * and four click targets, writes them into the activity's fields and sends all four clicks to the
 * one onViewClicked method, which has to tell them apart by the view it receives. The views kept
 * here exist only so unbind can detach their listeners; after unbind the activity's bound fields
 * are null.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.account.R;

/**
 * Binds the views and clicks of AccountBindActivity. The ids must exist in the layout.
 */
public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  /**
   * Kept only for unbind, since each anonymous listener holds the activity and must be removed
   * from its view.
   */
  private View bdWechatView;
  private View bdWeboView;
  private View bdQqView;
  private View moreSettingView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches from the window's decor view, so this must run after setContentView or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, when the id is missing or the view
    // is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bd_webo, "field 'mWeiBoTv' and method 'onViewClicked'");
    target.mWeiBoTv = Utils.castView(view, R.id.bd_webo, "field 'mWeiBoTv'", SuperTextView.class);
    bdWeboView = view;
    // Debounced: a click that arrives while an earlier debounced click is still pending is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bd_qq, "field 'mQQTv' and method 'onViewClicked'");
    target.mQQTv = Utils.castView(view, R.id.bd_qq, "field 'mQQTv'", SuperTextView.class);
    bdQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bd_wechat, "field 'mWechatTv' and method 'onViewClicked'");
    target.mWechatTv = Utils.castView(view, R.id.bd_wechat, "field 'mWechatTv'", SuperTextView.class);
    bdWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_setting, "field 'mZhuxiaoIb' and method 'onViewClicked'");
    target.mZhuxiaoIb = Utils.castView(view, R.id.more_setting, "field 'mZhuxiaoIb'", ImageButton.class);
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWeiBoTv = null;
    target.mQQTv = null;
    target.mWechatTv = null;
    target.mZhuxiaoIb = null;

    // With the listeners gone, later clicks can no longer reach an activity whose fields are
    // already null.
    bdWechatView.setOnClickListener(null);
    bdWechatView = null;
    bdWeboView.setOnClickListener(null);
    bdWeboView = null;
    bdQqView.setOnClickListener(null);
    bdQqView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
  }
}
