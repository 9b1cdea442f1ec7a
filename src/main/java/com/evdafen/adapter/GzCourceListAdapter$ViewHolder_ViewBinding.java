/*
 * Connects a course-row ViewHolder to its item layout. The constructor looks up thirteen child
 * views of the given row view by resource id and stores each one, cast to its widget type, in the
 * matching holder field; unbind clears the same fields. The constructor must run before the holder
 * reads any field, and unbind may be called only once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;

public class GzCourceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second call is
   * detected.
   */
  private GzCourceListAdapter.ViewHolder target;

  public GzCourceListAdapter$ViewHolder_ViewBinding(GzCourceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not found under source
    // or the view is not of the requested type. A layout change therefore fails when the row is
    // bound, not later as a null field.
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'orgNameTv'", TextView.class);
    target.favoriteTv = Utils.findRequiredViewAsType(source, R.id.favorited, "field 'favoriteTv'", ImageButton.class);
    target.iconIm = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'iconIm'", RoundImageView.class);
    // The field name and the id differ here. Only the id has to exist in the row layout.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'courseNameTv'", TextView.class);
    target.kclxTv = Utils.findRequiredViewAsType(source, R.id.kclx, "field 'kclxTv'", SuperTextView.class);
    target.kcflTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'kcflTv'", SuperTextView.class);
    target.mPfav = Utils.findRequiredViewAsType(source, R.id.grade, "field 'mPfav'", AutoLabelView.class);
    target.mPjfsTv = Utils.findRequiredViewAsType(source, R.id.pjfs, "field 'mPjfsTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'locationTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'newPriceTv'", TextView.class);
    target.orgPriceTv = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'orgPriceTv'", TextView.class);
    target.mAutoLaer = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'mAutoLaer'", AutoLabelView.class);
  }

  @Override
  public void unbind() {
    GzCourceListAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views once it is
    // unbound.
    target.orgNameTv = null;
    target.favoriteTv = null;
    target.iconIm = null;
    target.courseNameTv = null;
    target.kclxTv = null;
    target.kcflTv = null;
    target.mPfav = null;
    target.mPjfsTv = null;
    target.locationTv = null;
    target.distanceTv = null;
    target.newPriceTv = null;
    target.orgPriceTv = null;
    target.mAutoLaer = null;
  }
}
