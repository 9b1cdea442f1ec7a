/*
 * Wires the four views of a reply list row into MyRepliPostAdapter.ViewHolder: the reply text,
 * post title, time and delete button. Each id is looked up in the row and type-checked, so a
 * layout missing one fails at construction; unbind nulls all four and throws if called twice.
 */
package com.evdafen.post.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.post.R;

public class MyRepliPostAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyRepliPostAdapter.ViewHolder target;

    public MyRepliPostAdapter$ViewHolder_ViewBinding(MyRepliPostAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.repy_title, "field 'titleTv'", TextView.class);
        target.postTitleTv = Utils.findRequiredViewAsType(source, R.id.repy_tiezi, "field 'postTitleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.repy_time, "field 'timeTv'", TextView.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.repy_delete, "field 'deleteTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyRepliPostAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the exception above.
        this.target = null;

        target.titleTv = null;
        target.postTitleTv = null;
        target.timeTv = null;
        target.deleteTv = null;
    }
}
