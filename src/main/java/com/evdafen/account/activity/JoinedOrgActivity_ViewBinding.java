/*
 * Wires JoinedOrgActivity's request-code button, five text fields and its back and submit views,
 * and routes clicks on the three clickable views to onViewClicked. The request-code button is
 * found once and used both as the mRequestCodeBtn field and as a click source. The three click
 * views are kept in fields so unbind can detach their listeners. Unbind then nulls every target
 * field and view reference.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class JoinedOrgActivity_ViewBinding implements Unbinder {
  private JoinedOrgActivity target;

  private View view7f0b0279;

  private View view7f0b03d5;

  private View view7f0b0429;

  public JoinedOrgActivity_ViewBinding(JoinedOrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinedOrgActivity_ViewBinding(final JoinedOrgActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView then castView, instead of findRequiredViewAsType, because the same
    // view also gets a click listener. The message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.login_next_requestcode, "field 'mRequestCodeBtn' and method 'onViewClicked'");
    target.mRequestCodeBtn = Utils.castView(view, R.id.login_next_requestcode, "field 'mRequestCodeBtn'", TextView.class);
    view7f0b0279 = view;
    // DebouncingOnClickListener suppresses further clicks until it re-enables itself on the next
    // main-thread post. This keeps a fast double tap from requesting two codes or submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.title_lxdh, "field 'mPhoneEt'", EditText.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressEt'", EditText.class);
    target.mFzrEt = Utils.findRequiredViewAsType(source, R.id.fzr, "field 'mFzrEt'", EditText.class);
    target.mYzmCodeEt = Utils.findRequiredViewAsType(source, R.id.code_yzm, "field 'mYzmCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onViewClicked'");
    view7f0b03d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f0b0429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinedOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestCodeBtn = null;
    target.mPhoneEt = null;
    target.mTitleEt = null;
    target.mAddressEt = null;
    target.mFzrEt = null;
    target.mYzmCodeEt = null;

    // Removing the listeners drops the references to target that the anonymous listener classes
    // captured in the constructor.
    view7f0b0279.setOnClickListener(null);
    view7f0b0279 = null;
    view7f0b03d5.setOnClickListener(null);
    view7f0b03d5 = null;
    view7f0b0429.setOnClickListener(null);
    view7f0b0429 = null;
  }
}
