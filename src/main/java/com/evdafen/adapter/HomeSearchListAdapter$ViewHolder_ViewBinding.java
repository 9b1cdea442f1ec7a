/*
 * Binds the fourteen view fields of a HomeSearchListAdapter.ViewHolder to child views found under
 * the row passed in, and clears them on unbind(). Each lookup is required, so ButterKnife's Utils
 * throws when the row lacks an id or holds a view of another type, and the message names the
 * field. The ids and field names are the same as in HomeListAdapter's binding, so each of these
 * row layouts must define the same fourteen ids.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;

public class HomeSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by the first unbind(), after which the binding no longer references the
   * holder.
   */
  private HomeSearchListAdapter.ViewHolder target;

  /**
   * The lookups all search under source, which must be the inflated row that the holder wraps.
   */
  public HomeSearchListAdapter$ViewHolder_ViewBinding(HomeSearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'addressTv'", TextView.class);
    target.picUrlIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'picUrlIv'", ImageView.class);
    target.isChainTv = Utils.findRequiredViewAsType(source, R.id.is_chain, "field 'isChainTv'", TextView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.home_list_autolabelview, "field 'labelView'", AutoLabelView.class);
    target.gradeLabelview = Utils.findRequiredViewAsType(source, R.id.home_grg_grade, "field 'gradeLabelview'", AutoLabelView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    target.pjxfTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'pjxfTv'", TextView.class);
    target.pjzsTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjzs, "field 'pjzsTv'", TextView.class);
    target.courceLv = Utils.findRequiredViewAsType(source, R.id.item_home_al, "field 'courceLv'", AutoLabelView.class);
    // divLiner and liveLabel are plain View fields, so they skip the type check done for the rest.
    target.divLiner = Utils.findRequiredView(source, R.id.div_line, "field 'divLiner'");
    target.rjxfTv = Utils.findRequiredViewAsType(source, R.id.home_item_rjxf, "field 'rjxfTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.labeld, "field 'labelTv'", TextView.class);
    target.liveLabel = Utils.findRequiredView(source, R.id.is_live_icon, "field 'liveLabel'");
  }

  @Override
  public void unbind() {
    HomeSearchListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(), since the first one already released the target and its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
    target.picUrlIv = null;
    target.isChainTv = null;
    target.labelView = null;
    target.gradeLabelview = null;
    target.distanceTv = null;
    target.pjxfTv = null;
    target.pjzsTv = null;
    target.courceLv = null;
    target.divLiner = null;
    target.rjxfTv = null;
    target.labelTv = null;
    target.liveLabel = null;
  }
}
