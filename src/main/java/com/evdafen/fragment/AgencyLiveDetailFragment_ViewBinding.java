/*
 * Assigns three views of AgencyLiveDetailFragment from its inflated layout: the scroll container
 * that getScrollableView returns, the content text and the image strip. unbind sets all three back
 * to null. Each lookup throws if its id is missing or of a different type, so the layout must
 * contain all three.
 */
package com.evdafen.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.common.widget.ExpendImageView;

public class AgencyLiveDetailFragment_ViewBinding implements Unbinder {
  private AgencyLiveDetailFragment target;

  public AgencyLiveDetailFragment_ViewBinding(AgencyLiveDetailFragment target, View source) {
    this.target = target;

    target.mNestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_aojs, "field 'mNestScrollview'", NestedScrollView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_ial, "field 'mContentTv'", TextView.class);
    target.mExpendImageView = Utils.findRequiredViewAsType(source, R.id.org_detail_content_img, "field 'mExpendImageView'", ExpendImageView.class);
  }

  @Override
  public void unbind() {
    AgencyLiveDetailFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestScrollview = null;
    target.mContentTv = null;
    target.mExpendImageView = null;
  }
}
