/*
 * Assigns each YxPayActivity view field from a root view by id and type-checks it, then clears
 * them all on unbind.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.yxtest.R;

public class YxPayActivity_ViewBinding implements Unbinder {
  private YxPayActivity target;

  public YxPayActivity_ViewBinding(YxPayActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public YxPayActivity_ViewBinding(YxPayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is absent or of another
    // type, so a layout change surfaces here.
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
  public void unbind() {
    YxPayActivity target = this.target;
    // Unbinding is one-time; a second call finds target null and throws.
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
