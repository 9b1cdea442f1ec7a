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

    // Each lookup throws if the id is missing from the inflated layout or has the wrong view type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.kscpsj, "field 'mTitleTv'", TextView.class);
    target.mTitle2Tv = Utils.findRequiredViewAsType(source, R.id.cp_name, "field 'mTitle2Tv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_aois, "field 'mContentTv'", TextView.class);
    target.mDtjdTv = Utils.findRequiredViewAsType(source, R.id.bgfs_item, "field 'mDtjdTv'", TextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.start_ceping, "field 'mStartTv'", TextView.class);
    target.rootView1 = Utils.findRequiredView(source, R.id.card_va, "field 'rootView1'");
    target.rootView2 = Utils.findRequiredView(source, R.id.card_vb, "field 'rootView2'");
  }

  @Override
  public void unbind() {
    YxTestQuestionAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the holder's views can be released.
    this.target = null;

    target.mTitleTv = null;
    target.mTitle2Tv = null;
    target.mContentTv = null;
    target.mDtjdTv = null;
    target.mStartTv = null;
    target.rootView1 = null;
    target.rootView2 = null;
  }
}
