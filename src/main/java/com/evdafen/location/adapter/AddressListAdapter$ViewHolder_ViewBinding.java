/*
 * Fills the title, address and distance TextViews of an AddressListAdapter row holder from its
 * item view, and nulls them in unbind, which may run only once.
 */
package com.evdafen.location.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.location.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddressListAdapter.ViewHolder target;

    /**
     * There is no decor-view overload, because a row holder has no window and is always given its
     * item view.
     */
    @UiThread
    public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_address_title, "field 'titleTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_address_add, "field 'addressTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.item_address_distance, "field 'distanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressListAdapter.ViewHolder target = this.target;
        // Throws on a second unbind, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.addressTv = null;
        target.distanceTv = null;
    }
}
