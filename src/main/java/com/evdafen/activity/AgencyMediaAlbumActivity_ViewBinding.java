/*
 * Sets AgencyMediaAlbumActivity's toolbar and segmentControl fields from views in its window, and
 * unbind clears them again. No clicks are bound here.
 */
package com.evdafen.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * Binds the views of AgencyMediaAlbumActivity. The ids must exist in the layout.
 */
public class AgencyMediaAlbumActivity_ViewBinding implements Unbinder {
  private AgencyMediaAlbumActivity target;

  @UiThread
  public AgencyMediaAlbumActivity_ViewBinding(AgencyMediaAlbumActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyMediaAlbumActivity_ViewBinding(AgencyMediaAlbumActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    AgencyMediaAlbumActivity target = this.target;
    // Clearing target first means a second unbind call sees null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.segmentControl = null;
  }
}
