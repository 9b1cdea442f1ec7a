/*
 * Attaches each view field of a MyCourseAdapter row holder to its view in the row layout, and
 * clears those fields again on unbind. The constructor does all lookups at once, and unbind may
 * run only once per binding.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;

public class MyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCourseAdapter.ViewHolder target;

  public MyCourseAdapter$ViewHolder_ViewBinding(MyCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; the quoted field name
    // appears in the error raised when the view is missing or has another type.
    target.ddsjTv = Utils.findRequiredViewAsType(source, R.id.createtime, "field 'ddsjTv'", TextView.class);
    target.zfztTv = Utils.findRequiredViewAsType(source, R.id.yzf, "field 'zfztTv'", TextView.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverIv'", ImageView.class);
    target.playIb = Utils.findRequiredViewAsType(source, R.id.id_play_btn, "field 'playIb'", ImageView.class);
    target.kcmcTv = Utils.findRequiredViewAsType(source, R.id.cource_name, "field 'kcmcTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.my_courecycler_realj, "field 'priceTv'", TextView.class);
    // These two views are cast to SuperTextView, so the layout must use that view type for kclx
    // and category.
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.kclx, "field 'labelTv'", SuperTextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTv'", SuperTextView.class);
    target.ksTv = Utils.findRequiredViewAsType(source, R.id.ks, "field 'ksTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.babyTv = Utils.findRequiredViewAsType(source, R.id.babyname, "field 'babyTv'", TextView.class);
    target.sqtkTv = Utils.findRequiredViewAsType(source, R.id.item_sqtk, "field 'sqtkTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCourseAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddsjTv = null;
    target.zfztTv = null;
    target.coverIv = null;
    target.playIb = null;
    target.kcmcTv = null;
    target.priceTv = null;
    target.labelTv = null;
    target.categoryTv = null;
    target.ksTv = null;
    target.addressTv = null;
    target.babyTv = null;
    target.sqtkTv = null;
  }
}
