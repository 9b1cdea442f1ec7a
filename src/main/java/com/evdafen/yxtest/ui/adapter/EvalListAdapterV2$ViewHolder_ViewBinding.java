/*
 * Looks up the seven child views of an evaluation-list row by resource id and stores them in the
 * row holder's fields, then clears those fields again on unbind.
 */
package com.evdafen.yxtest.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.yxtest.R;

public class EvalListAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row holder while the bindings are live; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private EvalListAdapterV2.ViewHolder target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, which throws if source has no view with that id
   * or the view is not of the given class; the quoted field text goes into that error message.
   */
  public EvalListAdapterV2$ViewHolder_ViewBinding(EvalListAdapterV2.ViewHolder target, View source) {
    this.target = target;

    target.mKscpsjTv = Utils.findRequiredViewAsType(source, R.id.kscpsj, "field 'mKscpsjTv'", TextView.class);
    target.mCpNameTv = Utils.findRequiredViewAsType(source, R.id.cp_name, "field 'mCpNameTv'", TextView.class);
    target.mCpjdTv = Utils.findRequiredViewAsType(source, R.id.ttjd_item, "field 'mCpjdTv'", TextView.class);
    target.mBgNumTv = Utils.findRequiredViewAsType(source, R.id.bgfs_item, "field 'mBgNumTv'", TextView.class);
    target.mBabyInfoTv = Utils.findRequiredViewAsType(source, R.id.age_info_is, "field 'mBabyInfoTv'", TextView.class);
    target.mLookTv = Utils.findRequiredViewAsType(source, R.id.look_goto, "field 'mLookTv'", SuperTextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'mStateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EvalListAdapterV2.ViewHolder target = this.target;
    // A second unbind finds target already null, so unbinding twice fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.mKscpsjTv = null;
    target.mCpNameTv = null;
    target.mCpjdTv = null;
    target.mBgNumTv = null;
    target.mBabyInfoTv = null;
    target.mLookTv = null;
    target.mStateTv = null;
  }
}
