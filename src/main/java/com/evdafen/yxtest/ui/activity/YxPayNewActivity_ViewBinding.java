/*
 * Assigns each annotated view field of YxPayNewActivity from the view with the matching id under a
 * root view, and sets them back to null on unbind. Each lookup throws if the view is missing or
 * has another type.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.yxtest.R;

public class YxPayNewActivity_ViewBinding implements Unbinder {
  private YxPayNewActivity target;

  @UiThread
  public YxPayNewActivity_ViewBinding(YxPayNewActivity target) {
    // With no root given, the activity window's decor view is searched, so it must be created
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YxPayNewActivity_ViewBinding(YxPayNewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mdescTvp = Utils.findRequiredViewAsType(source, R.id.can_read, "field 'mdescTvp'", LinearLayout.class);
    target.mConfirmBy = Utils.findRequiredViewAsType(source, R.id.confirm_buy_submit, "field 'mConfirmBy'", SuperTextView.class);
    target.mOrgPriceTv = Utils.findRequiredViewAsType(source, R.id.orgprice, "field 'mOrgPriceTv'", TextView.class);
    target.mdeleteTv = Utils.findRequiredViewAsType(source, R.id.dele_ori, "field 'mdeleteTv'", TextView.class);
    target.mTgmEt = Utils.findRequiredViewAsType(source, R.id.homesearch_input_et, "field 'mTgmEt'", EditText.class);
    target.moneryTv = Utils.findRequiredViewAsType(source, R.id.yx_oay, "field 'moneryTv'", TextView.class);
    target.mYanzhenTv = Utils.findRequiredViewAsType(source, R.id.yanzheng_tv, "field 'mYanzhenTv'", SuperTextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.yhtgm, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YxPayNewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mdescTvp = null;
    target.mConfirmBy = null;
    target.mOrgPriceTv = null;
    target.mdeleteTv = null;
    target.mTgmEt = null;
    target.moneryTv = null;
    target.mYanzhenTv = null;
    target.mTipTv = null;
  }
}
