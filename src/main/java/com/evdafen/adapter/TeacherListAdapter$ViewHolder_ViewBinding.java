/*
 * Binds and releases the three views of a TeacherListAdapter row holder. The constructor looks up
 * each view by id in the row and assigns it to the holder's field, and unbind sets those fields
 * back to null.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.ViewHolder target;

  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view there is not of the requested class.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.teacher_jn, "field 'ageTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.asdjopa, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherListAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; the target is cleared by that call, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.ageTv = null;
    target.imageView = null;
  }
}
