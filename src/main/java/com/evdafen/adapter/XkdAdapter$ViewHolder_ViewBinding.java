/*
 * Looks up the name text, agency check box and course container of an XkdAdapter row by view id
 * and assigns them to the holder's fields. The lookup fails if a view is missing or has another
 * type. unbind clears the fields once.
 */
package com.evdafen.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class XkdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XkdAdapter.ViewHolder target;

  public XkdAdapter$ViewHolder_ViewBinding(XkdAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_xkd_name, "field 'mNameTv'", TextView.class);
    target.mMainCk = Utils.findRequiredViewAsType(source, R.id.item_xkd_main_ck, "field 'mMainCk'", CheckBox.class);
    target.itemContiner = Utils.findRequiredViewAsType(source, R.id.item_xk_chil, "field 'itemContiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XkdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw the exception above.
    this.target = null;

    target.mNameTv = null;
    target.mMainCk = null;
    target.itemContiner = null;
  }
}
