/*
 * Connects an organisation-row ViewHolder to its item layout. The constructor finds thirteen child
 * views in the row by resource id and stores them in the holder's fields, and unbind clears them
 * again. The holder's fields are usable only after the constructor has run, and unbind may be
 * called just once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;

public class GzJgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, which marks the binding as cleared.
   */
  private GzJgAdapter.ViewHolder target;

  public GzJgAdapter$ViewHolder_ViewBinding(GzJgAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type. A mismatched layout therefore fails at binding time.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'addressTv'", TextView.class);
    target.picUrlIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'picUrlIv'", ImageView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.gradeLabelview = Utils.findRequiredViewAsType(source, R.id.home_grg_grade, "field 'gradeLabelview'", AutoLabelView.class);
    target.isLsTv = Utils.findRequiredViewAsType(source, R.id.islsrz, "field 'isLsTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    target.mFavorite = Utils.findRequiredViewAsType(source, R.id.favorited, "field 'mFavorite'", ImageButton.class);
    target.pjxfTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'pjxfTv'", TextView.class);
    target.courceLv = Utils.findRequiredViewAsType(source, R.id.item_home_al, "field 'courceLv'", AutoLabelView.class);
    // tagDivider is declared as a plain View, so it is found without a type cast.
    target.tagDivider = Utils.findRequiredView(source, R.id.sopja, "field 'tagDivider'");
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTv'", TextView.class);
    target.streetTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'streetTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GzJgAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder stops referencing the row's views.
    target.nameTv = null;
    target.addressTv = null;
    target.picUrlIv = null;
    target.labelView = null;
    target.gradeLabelview = null;
    target.isLsTv = null;
    target.distanceTv = null;
    target.mFavorite = null;
    target.pjxfTv = null;
    target.courceLv = null;
    target.tagDivider = null;
    target.categoryTv = null;
    target.streetTv = null;
  }
}
