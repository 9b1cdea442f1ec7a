/*
 * Binds the nine views of one course row to the holder's fields by resource id when the holder
 * binds itself, and nulls them again in unbind(). Every lookup checks the view's class, so the
 * layout must supply each id with a widget of the matching type, or construction fails. unbind()
 * may run once; a second call throws because target is already null.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;
import com.evdafen.widget.RoundImageView;

public class CourceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourceListAdapter.ViewHolder target;

  public CourceListAdapter$ViewHolder_ViewBinding(CourceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.typeTv = Utils.findRequiredViewAsType(source, R.id.aooo, "field 'typeTv'", TextView.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.item_oas, "field 'labelTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameTv'", TextView.class);
    target.zksTv = Utils.findRequiredViewAsType(source, R.id.item_ks, "field 'zksTv'", TextView.class);
    target.bmrsTv = Utils.findRequiredViewAsType(source, R.id.item_bmsr, "field 'bmrsTv'", TextView.class);
    target.xjgTv = Utils.findRequiredViewAsType(source, R.id.org_detail_jg, "field 'xjgTv'", TextView.class);
    target.gqTv = Utils.findRequiredViewAsType(source, R.id.orgis_oidkj, "field 'gqTv'", TextView.class);
    // Looked up as RoundImageView, so the view under cource_img must be that class or a subclass
    // of it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.cource_img, "field 'imageView'", RoundImageView.class);
    target.playIb = Utils.findRequiredViewAsType(source, R.id.play, "field 'playIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CourceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.labelTv = null;
    target.nameTv = null;
    target.zksTv = null;
    target.bmrsTv = null;
    target.xjgTv = null;
    target.gqTv = null;
    target.imageView = null;
    target.playIb = null;
  }
}
