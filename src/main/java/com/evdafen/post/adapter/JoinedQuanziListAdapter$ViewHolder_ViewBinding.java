/*
 * Wires the name and count text views of a joined circle row into
 * JoinedQuanziListAdapter.ViewHolder, checking each view's id and type, and clears both on unbind.
 */
package com.evdafen.post.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;

public class JoinedQuanziListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JoinedQuanziListAdapter.ViewHolder target;

    public JoinedQuanziListAdapter$ViewHolder_ViewBinding(JoinedQuanziListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTv = Utils.findRequiredViewAsType(source, R.id.joined_quanzi_item_content, "field 'nameTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.joined_quanzi_item_remark, "field 'countTv'", TextView.class);
    }

    @Override
    public void unbind() {
        JoinedQuanziListAdapter.ViewHolder target = this.target;
        // Unbind works once; the null target marks the bindings as already cleared, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.countTv = null;
    }
}
