/*
 * Fills ScanActivity's three view fields by looking up required views by id under a root view and
 * casting each to its declared type; the root is the activity's window decor view when none is
 * given. unbind nulls those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evdafen.business.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZXingView.class);
    target.mChoicePic = Utils.findRequiredViewAsType(source, R.id.select_picture, "field 'mChoicePic'", TextView.class);
    target.mCloseIb = Utils.findRequiredViewAsType(source, R.id.scan_close, "field 'mCloseIb'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.mChoicePic = null;
    target.mCloseIb = null;
  }
}
