/*
 * Wires the toolbar, the report image and the buy-now text into TestResultWaitPayNewActivity,
 * using the same ids as TestResultWaitPayActivity_ViewBinding; unbind nulls the three fields.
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
 * Binds the views of TestResultWaitPayNewActivity. The ids must exist in the layout.
 */
public class TestResultWaitPayNewActivity_ViewBinding implements Unbinder {
  private TestResultWaitPayNewActivity target;

  @UiThread
  public TestResultWaitPayNewActivity_ViewBinding(TestResultWaitPayNewActivity target) {
    // Because binding starts from the window's decor view, the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultWaitPayNewActivity_ViewBinding(TestResultWaitPayNewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.wait_test_image, "field 'mImageView'", ImageView.class);
    target.mBuyNowTv = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'mBuyNowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestResultWaitPayNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so a later unbind hits the null check and throws instead of
    // clearing twice.
    this.target = null;

    target.mToolbar = null;
    target.mImageView = null;
    target.mBuyNowTv = null;
  }
}
