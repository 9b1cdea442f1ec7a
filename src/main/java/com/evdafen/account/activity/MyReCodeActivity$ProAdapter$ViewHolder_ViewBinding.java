/*
 * Fills the four TextView fields of a MyReCodeActivity.ProAdapter.ViewHolder from its item view
 * and clears them again on unbind, with target set to null once released.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

/**
 * yhname
 * time
 * monery
 * time_tim
 */
public class MyReCodeActivity$ProAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyReCodeActivity.ProAdapter.ViewHolder target;

    public MyReCodeActivity$ProAdapter$ViewHolder_ViewBinding(MyReCodeActivity.ProAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView, naming the field in the
        // message; typeTv takes the view with id time, and timeTv the one with time_tim.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.yhname, "field 'nameTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'typeTv'", TextView.class);
        target.moneryTv = Utils.findRequiredViewAsType(source, R.id.monery, "field 'moneryTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tim, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyReCodeActivity.ProAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.typeTv = null;
        target.moneryTv = null;
        target.timeTv = null;
    }
}
