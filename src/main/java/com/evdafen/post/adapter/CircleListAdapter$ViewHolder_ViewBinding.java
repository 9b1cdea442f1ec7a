/*
 * Wires the three views of a circle list row into the fields of CircleListAdapter.ViewHolder and
 * releases them later. The constructor looks up each id in the given row view and checks its type,
 * so a missing or mismatched view fails at bind time; unbind nulls the fields.
 */
package com.evdafen.post.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.post.R;

public class CircleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CircleListAdapter.ViewHolder target;

    public CircleListAdapter$ViewHolder_ViewBinding(CircleListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.circle_title_content, "field 'contentTv'", TextView.class);
        target.focusTv = Utils.findRequiredViewAsType(source, R.id.fa_focus, "field 'focusTv'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        CircleListAdapter.ViewHolder target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.focusTv = null;
    }
}
