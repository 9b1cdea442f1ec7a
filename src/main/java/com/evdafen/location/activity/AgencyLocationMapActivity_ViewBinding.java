/*
 * Connects the annotated fields of AgencyLocationMapActivity to views found in a layout and sends
 * clicks on my_location, jump_to_map and change_hal to onViewClicked. ButterKnife.bind on the
 * activity finds this class by its name suffix and builds it. unbind undoes each field assignment
 * and detaches the three click listeners, which is why those views are kept in fields.
 */
package com.evdafen.location.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evdafen.location.R;

public class AgencyLocationMapActivity_ViewBinding implements Unbinder {
  private AgencyLocationMapActivity target;

  private View myLocationClickView;
  private View jumpToMapClickView;
  private View changeHalClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public AgencyLocationMapActivity_ViewBinding(AgencyLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgencyLocationMapActivity_ViewBinding(final AgencyLocationMapActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // string names the field or method in that error.
    target.mMapVew = Utils.findRequiredViewAsType(source, R.id.agency_mapview, "field 'mMapVew'", MapView.class);
    target.mBackIb = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIb'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.my_location, "field 'mMyLocationTv' and method 'onViewClicked'");
    target.mMyLocationTv = Utils.castView(view, R.id.my_location, "field 'mMyLocationTv'", TextView.class);
    myLocationClickView = view;
    // DebouncingOnClickListener ignores clicks that come in before the current one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgencyTv = Utils.findRequiredViewAsType(source, R.id.agency_location, "field 'mAgencyTv'", TextView.class);
    target.mDisnanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDisnanceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.botton_view, "field 'mBottomLayout'");
    // jump_to_map and change_hal have no field in the activity; their views are kept here only so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.jump_to_map, "method 'onViewClicked'");
    jumpToMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_hal, "method 'onViewClicked'");
    changeHalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgencyLocationMapActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapVew = null;
    target.mBackIb = null;
    target.mMyLocationTv = null;
    target.mAgencyTv = null;
    target.mDisnanceTv = null;
    target.mTimeTv = null;
    target.mBottomLayout = null;

    myLocationClickView.setOnClickListener(null);
    myLocationClickView = null;
    jumpToMapClickView.setOnClickListener(null);
    jumpToMapClickView = null;
    changeHalClickView.setOnClickListener(null);
    changeHalClickView = null;
  }
}
