/*
 * Assigns each image row's ImageView from its inflated item view when constructed, and nulls it on
 * unbind. findRequiredViewAsType throws when the id is absent or the view is not an ImageView.
 */
package com.evdafen.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.business.R;

public class AgencyImageFragment$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgencyImageFragment.ImageAdapter.ViewHolder target;

  public AgencyImageFragment$ImageAdapter$ViewHolder_ViewBinding(
      AgencyImageFragment.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image_img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgencyImageFragment.ImageAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
