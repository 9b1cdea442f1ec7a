/*
 * Binds the five view fields of a WaitPayAdapter.ViewHolder to views found by resource id in its
 * item view, and nulls them in unbind. unbind also clears the held target, so a second call
 * throws.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class WaitPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private WaitPayAdapter.ViewHolder target;

  public WaitPayAdapter$ViewHolder_ViewBinding(WaitPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // mOrderContainer is the LinearLayout that ViewHolder empties and refills with one inflated
    // row per child order on each bind.
    target.mOrderContainer = Utils.findRequiredViewAsType(source, R.id.root_wait_pay, "field 'mOrderContainer'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'timeTv'", TextView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.babyname, "field 'babyName'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.item_mycource_qzf, "field 'payTv'", TextView.class);
    target.zjTv = Utils.findRequiredViewAsType(source, R.id.my_courecycler_realj, "field 'zjTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitPayAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderContainer = null;
    target.timeTv = null;
    target.babyName = null;
    target.payTv = null;
    target.zjTv = null;
  }
}
