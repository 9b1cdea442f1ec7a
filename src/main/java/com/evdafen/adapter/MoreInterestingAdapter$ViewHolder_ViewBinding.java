/*
 * Binds the fourteen view fields of a MoreInterestingAdapter.ViewHolder to child views of the
 * given row, and releases them in unbind(). Each lookup is required, so a missing id or a view of
 * the wrong class makes ButterKnife's Utils throw with the field named in the message. Field names
 * do not always follow their ids: streetTv comes from the address id, addressTv from
 * item_home_org_address, and tagDivider from sopja.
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

public class MoreInterestingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind() sets it to null, which also makes any later unbind() throw.
   */
  private MoreInterestingAdapter.ViewHolder target;

  public MoreInterestingAdapter$ViewHolder_ViewBinding(MoreInterestingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'addressTv'", TextView.class);
    target.picUrlIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'picUrlIv'", ImageView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.gradeLabelview = Utils.findRequiredViewAsType(source, R.id.home_grg_grade, "field 'gradeLabelview'", AutoLabelView.class);
    target.isLsTv = Utils.findRequiredViewAsType(source, R.id.islsrz, "field 'isLsTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    // mFavorite is cast to ImageButton, so the layout must use that class or a subclass of it at
    // this id.
    target.mFavorite = Utils.findRequiredViewAsType(source, R.id.favorited, "field 'mFavorite'", ImageButton.class);
    target.pjxfTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'pjxfTv'", TextView.class);
    target.courceLv = Utils.findRequiredViewAsType(source, R.id.item_home_al, "field 'courceLv'", AutoLabelView.class);
    // tagDivider and liveLabel are plain View fields, so no cast is made for them.
    target.tagDivider = Utils.findRequiredView(source, R.id.sopja, "field 'tagDivider'");
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'categoryTv'", TextView.class);
    target.streetTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'streetTv'", TextView.class);
    target.liveLabel = Utils.findRequiredView(source, R.id.is_live_icon, "field 'liveLabel'");
  }

  @Override
  public void unbind() {
    MoreInterestingAdapter.ViewHolder target = this.target;
    // The first unbind() cleared target, so reaching here means the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.liveLabel = null;
  }
}
