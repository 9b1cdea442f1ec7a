/*
 * Connects PaySuccessActivity's annotated view fields and its onViewClicked handler to views found
 * in a layout, and undoes this in unbind. The constructor looks up each view by id and stores it
 * in the matching activity field. It then attaches click listeners to the back-home and order-list
 * buttons, keeping those two views so unbind can detach them. unbind may be called only once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;
import com.evdafen.widget.ScrollableLayout;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view7f0b00be;

  private View view7f0b0131;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so layout and
    // field types must match.
    target.mZfjeTv = Utils.findRequiredViewAsType(source, R.id.zfje_pay, "field 'mZfjeTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOrgListRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view, "field 'mOrgListRecyclerView'", XRecyclerView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.org_top_root_sw, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mBgrView = Utils.findRequiredView(source, R.id.view_bgr, "field 'mBgrView'");
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onViewClicked'");
    view7f0b00be = view;
    // The debouncing listener drops a click that follows another too quickly and forwards the rest
    // to onViewClicked, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckdd, "method 'onViewClicked'");
    view7f0b0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZfjeTv = null;
    target.mToolbar = null;
    target.mOrgListRecyclerView = null;
    target.mScrollableLayout = null;
    target.mBgrView = null;

    view7f0b00be.setOnClickListener(null);
    view7f0b00be = null;
    view7f0b0131.setOnClickListener(null);
    view7f0b0131 = null;
  }
}
