/*
 * Looks up the five views of a CourseTableEndAdapter row holder by id in the item view and stores
 * them in the holder's fields, then clears them again on unbind. Each lookup casts to the expected
 * type and throws if the id is missing or the view has the wrong type. The constructor must run
 * first, and unbind may run only once after it.
 */
package com.evdafen.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class CourseTableEndAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseTableEndAdapter.ViewHolder target;

  public CourseTableEndAdapter$ViewHolder_ViewBinding(CourseTableEndAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageV = Utils.findRequiredViewAsType(source, R.id.logo_im, "field 'mImageV'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.idma_rtui, "field 'mTitleTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.sajpoixx, "field 'mNameTv'", TextView.class);
    target.mBabyNameTv = Utils.findRequiredViewAsType(source, R.id.naome_iname, "field 'mBabyNameTv'", TextView.class);
    target.mJyzsTv = Utils.findRequiredViewAsType(source, R.id.jkczs, "field 'mJyzsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseTableEndAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageV = null;
    target.mTitleTv = null;
    target.mNameTv = null;
    target.mBabyNameTv = null;
    target.mJyzsTv = null;
  }
}
