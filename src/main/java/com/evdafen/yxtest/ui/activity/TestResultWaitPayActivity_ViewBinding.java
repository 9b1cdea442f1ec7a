/*
 * Binds the toolbar, the waiting-report image and the buy-now text view into
 * TestResultWaitPayActivity, and unbind clears all three fields again. Unbind works only once: the
 * first call drops the target reference and a second call throws.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

/**
 * Binds the views of TestResultWaitPayActivity. The ids must exist in the layout.
 */
public class TestResultWaitPayActivity_ViewBinding implements Unbinder {
  private TestResultWaitPayActivity target;

  @UiThread
  public TestResultWaitPayActivity_ViewBinding(TestResultWaitPayActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultWaitPayActivity_ViewBinding(TestResultWaitPayActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.wait_test_image, "field 'mImageView'", ImageView.class);
    target.mBuyNowTv = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestResultWaitPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;
    target.mBuyNowTv = null;
  }
}
