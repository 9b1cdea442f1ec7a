/*
 * Wires the four text views of an AgencyLivePlanAdapter row holder to views found under the row's
 * root, and clears them again on unbind. The constructor must run first, and unbind may run only
 * once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class AgencyLivePlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AgencyLivePlanAdapter.ViewHolder target;

  public AgencyLivePlanAdapter$ViewHolder_ViewBinding(AgencyLivePlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at construction, naming the field in the message, if the id is absent
    // under source or the view is not a TextView.
    target.chapterTv = Utils.findRequiredViewAsType(source, R.id.zhangjie, "field 'chapterTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_ca, "field 'titleTv'", TextView.class);
    target.liveTimeTv = Utils.findRequiredViewAsType(source, R.id.plan_time, "field 'liveTimeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.statue_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AgencyLivePlanAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterTv = null;
    target.titleTv = null;
    target.liveTimeTv = null;
    target.stateTv = null;
  }
}
