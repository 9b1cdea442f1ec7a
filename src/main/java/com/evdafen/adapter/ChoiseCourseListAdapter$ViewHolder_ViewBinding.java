/*
 * Binds each view field of a ChoiseCourseListAdapter.ViewHolder, including the card, round image,
 * rating labels and prices, to its child view in one inflated course row. The constructor resolves
 * every view up front and fails on the first id that is missing or has the wrong class. unbind()
 * clears the fields and may be called only once, since it drops the target and throws afterwards.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.business.R;
import com.evdafen.widget.AutoLabelView;
import com.evdafen.widget.RoundImageView;

public class ChoiseCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiseCourseListAdapter.ViewHolder target;

  /**
   * The order of lookups follows the field list; an earlier failure stops the later fields from
   * being set.
   */
  public ChoiseCourseListAdapter$ViewHolder_ViewBinding(ChoiseCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_name, "field 'orgNameTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_home_org_imgurl, "field 'iconIv'", RoundImageView.class);
    target.kcmcTv = Utils.findRequiredViewAsType(source, R.id.home_item_pjcost, "field 'kcmcTv'", TextView.class);
    target.lgrsrTv = Utils.findRequiredViewAsType(source, R.id.laiguoduosr, "field 'lgrsrTv'", TextView.class);
    target.kclxTv = Utils.findRequiredViewAsType(source, R.id.kclx, "field 'kclxTv'", SuperTextView.class);
    target.kcflTv = Utils.findRequiredViewAsType(source, R.id.category, "field 'kcflTv'", SuperTextView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade, "field 'gradeView'", AutoLabelView.class);
    target.zhpfTv = Utils.findRequiredViewAsType(source, R.id.zhpf, "field 'zhpfTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_home_org_address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.home_distance, "field 'distanceTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'newPriceTv'", TextView.class);
    target.orgPriceTv = Utils.findRequiredViewAsType(source, R.id.org_price, "field 'orgPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiseCourseListAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind finds null here and throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the holder's references to the row views, including the card
    // and the custom rating view.
    target.cardView = null;
    target.orgNameTv = null;
    target.iconIv = null;
    target.kcmcTv = null;
    target.lgrsrTv = null;
    target.kclxTv = null;
    target.kcflTv = null;
    target.gradeView = null;
    target.zhpfTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.newPriceTv = null;
    target.orgPriceTv = null;
  }
}
