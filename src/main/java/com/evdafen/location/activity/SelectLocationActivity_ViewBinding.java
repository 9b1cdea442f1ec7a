/*
 * Connects a SelectLocationActivity's fields to its map view, toolbar, location details and commit
 * view by id, and clears them again in unbind. The two-argument constructor throws through Utils
 * if any required view is missing or has the wrong type. No listeners are attached, so unbinding
 * only nulls fields, and it may happen only once.
 */
package com.evdafen.location.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evdafen.location.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
    private SelectLocationActivity target;

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
        // Binds against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The MapView is only bound here; its lifecycle calls remain with the activity.
        target.mMapVew = Utils.findRequiredViewAsType(source, R.id.agency_mapview, "field 'mMapVew'", MapView.class);
        target.mMapViewRoot = Utils.findRequiredView(source, R.id.coi_root, "field 'mMapViewRoot'");
        target.mLocationView = Utils.findRequiredView(source, R.id.buttom_vis, "field 'mLocationView'");
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mNameTv'", TextView.class);
        target.mAddressDisTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mAddressDisTv'", TextView.class);
        target.locationView = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'locationView'", ImageView.class);
        target.mCommitTv = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'mCommitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLocationActivity target = this.target;
        // Guards against a repeated unbind, because target is nulled right after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.toolbar = null;
        target.mMapVew = null;
        target.mMapViewRoot = null;
        target.mLocationView = null;
        target.mNameTv = null;
        target.mAddressDisTv = null;
        target.locationView = null;
        target.mCommitTv = null;
    }
}
