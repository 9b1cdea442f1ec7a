/*
 * Binds AgencyVideoFragment's MagicIndicator and ViewPager from the layout, using ids from
 * com.evdafen.business.R, and clears both on unbind.
 */
package com.evdafen.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AgencyVideoFragment_ViewBinding implements Unbinder {
  private AgencyVideoFragment target;

  /**
   * Both lookups are required and typed, so a missing id or a view of another type throws here.
   */
  public AgencyVideoFragment_ViewBinding(AgencyVideoFragment target, View source) {
    this.target = target;

    target.discoverMagicIndicator = Utils.findRequiredViewAsType(source, R.id.discover_magic_indicator, "field 'discoverMagicIndicator'", MagicIndicator.class);
    target.discoverViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'discoverViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before the fields are cleared; a second call throws.
    AgencyVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverMagicIndicator = null;
    target.discoverViewPager = null;
  }
}
