/*
 * Connects XuankdActivity's fields and click handler to views in its layout. The constructor looks
 * up each required view by id, casts it to the field's type and assigns it. For the four clickable
 * ids it also attaches a debouncing click listener that forwards to onViewClicked. References to
 * those four views are kept so unbind can remove their listeners and null every field; a second
 * unbind then throws.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class XuankdActivity_ViewBinding implements Unbinder {
  private XuankdActivity target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners. Only the
   * two-argument constructor sets them.
   */
  private View view7f0b06e7;

  private View view7f0b02b5;

  private View view7f0b02b4;

  private View view7f0b02b3;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public XuankdActivity_ViewBinding(XuankdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuankdActivity_ViewBinding(XuankdActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes Utils throw an exception that quotes the description
    // string, such as field 'mToolbar'.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xkd_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mSelectCb = Utils.findRequiredViewAsType(source, R.id.xuankedan_qx, "field 'mSelectCb'", CheckBox.class);
    // mShowTv and mZfTv are both bound fields and click targets; the other two click targets have
    // no field.
    view = Utils.findRequiredView(source, R.id.xuanke_manager, "field 'mShowTv' and method 'onViewClicked'");
    target.mShowTv = Utils.castView(view, R.id.xuanke_manager, "field 'mShowTv'", TextView.class);
    view7f0b06e7 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHjTv = Utils.findRequiredViewAsType(source, R.id.hej, "field 'mHjTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'mTotalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_mycource_qzf, "field 'mZfTv' and method 'onViewClicked'");
    target.mZfTv = Utils.castView(view, R.id.item_mycource_qzf, "field 'mZfTv'", SuperTextView.class);
    view7f0b02b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDelOLn = Utils.findRequiredViewAsType(source, R.id.siojsda, "field 'mDelOLn'", LinearLayout.class);
    target.mSqTv = Utils.findRequiredViewAsType(source, R.id.text_ljyh_price, "field 'mSqTv'", TextView.class);
    target.mView = Utils.findRequiredView(source, R.id.is_oksa, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.item_mycource_qksxkc, "method 'onViewClicked'");
    view7f0b02b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mycource_delete_ord, "method 'onViewClicked'");
    view7f0b02b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XuankdActivity target = this.target;
    // A null target marks a finished unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mSelectCb = null;
    target.mShowTv = null;
    target.mHjTv = null;
    target.mTotalPriceTv = null;
    target.mZfTv = null;
    target.mDelOLn = null;
    target.mSqTv = null;
    target.mView = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    view7f0b06e7.setOnClickListener(null);
    view7f0b06e7 = null;

    view7f0b02b5.setOnClickListener(null);
    view7f0b02b5 = null;

    view7f0b02b4.setOnClickListener(null);
    view7f0b02b4 = null;

    view7f0b02b3.setOnClickListener(null);
    view7f0b02b3 = null;
  }
}
