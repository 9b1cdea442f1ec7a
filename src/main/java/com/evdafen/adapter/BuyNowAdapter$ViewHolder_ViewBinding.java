/*
 * Binds each view field of a BuyNowAdapter.ViewHolder to its child view in one inflated row, and
 * clears those fields again on unbind. The constructor looks up every view at once and fails on
 * the first id that is missing or has the wrong view class. unbind() may run only once, because it
 * drops the target and throws on a second call.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;

public class BuyNowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyNowAdapter.ViewHolder target;

  /**
   * Each lookup names the field in its description string, so a failed lookup reports which holder
   * field could not be bound.
   */
  public BuyNowAdapter$ViewHolder_ViewBinding(BuyNowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_name, "field 'mNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_child_cname, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_child_type, "field 'typeTv'", SuperTextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_child_fl, "field 'categoryTv'", SuperTextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_child_address, "field 'addressTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jg, "field 'newPriceTv'", TextView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyNameTv'", TextView.class);
    target.zkTv = Utils.findRequiredViewAsType(source, R.id.zk, "field 'zkTv'", TextView.class);
    target.sellPriceTv = Utils.findRequiredViewAsType(source, R.id.kcsj, "field 'sellPriceTv'", TextView.class);
    target.zhjgTv = Utils.findRequiredViewAsType(source, R.id.zkjg, "field 'zhjgTv'", TextView.class);
    target.ksTv = Utils.findRequiredViewAsType(source, R.id.item_ks, "field 'ksTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'coverIv'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.id_play_btn, "field 'playBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyNowAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind finds null here and throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views once the binding
    // is no longer needed.
    target.mNameTv = null;
    target.nameTv = null;
    target.typeTv = null;
    target.categoryTv = null;
    target.addressTv = null;
    target.newPriceTv = null;
    target.babyNameTv = null;
    target.zkTv = null;
    target.sellPriceTv = null;
    target.zhjgTv = null;
    target.ksTv = null;
    target.coverIv = null;
    target.playBtn = null;
  }
}
