/*
 * Binds the seven view fields of a test-question view holder to views found by id in one inflated
 * item layout, and nulls them again on unbind. Five fields are looked up and cast to TextView, and
 * two are plain views.
 */
package com.evdafen.yxtest.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

public class YxTestQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YxTestQuestionAdapter.ViewHolder target;

  public YxTestQuestionAdapter$ViewHolder_ViewBinding(YxTestQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAnswererTv = Utils.findRequiredViewAsType(source, R.id.kscpsj, "field 'mAnswererTv'", TextView.class);
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.cp_name, "field 'mGroupTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_aois, "field 'mContentTv'", TextView.class);
    target.mDtjdTv = Utils.findRequiredViewAsType(source, R.id.bgfs_item, "field 'mDtjdTv'", TextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.start_ceping, "field 'mStartTv'", TextView.class);
    target.mItemCard = Utils.findRequiredView(source, R.id.card_va, "field 'mItemCard'");
    target.mGuideCard = Utils.findRequiredView(source, R.id.card_vb, "field 'mGuideCard'");
  }

  @Override
  public void unbind() {
    YxTestQuestionAdapter.ViewHolder target = this.target;
    // Clearing the stored target marks this binding as used, so a second call hits the check above
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.mAnswererTv = null;
    target.mGroupTitleTv = null;
    target.mContentTv = null;
    target.mDtjdTv = null;
    target.mStartTv = null;
    target.mItemCard = null;
    target.mGuideCard = null;
  }
}
