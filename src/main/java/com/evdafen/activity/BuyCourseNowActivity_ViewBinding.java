/*
 * Connects BuyCourseNowActivity to its layout. The constructor looks up the toolbar, the list, two
 * text views and the cart button, assigns them to the activity's fields, and routes clicks on the
 * cart and pay views to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and listeners, and it may run only once.
 */
package com.evdafen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.business.R;

public class BuyCourseNowActivity_ViewBinding implements Unbinder {
  private BuyCourseNowActivity target;

  private View buyCarView;

  private View payView;

  /**
   * Uses the window's decor view as the root in which the views are searched.
   */
  public BuyCourseNowActivity_ViewBinding(BuyCourseNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyCourseNowActivity_ViewBinding(BuyCourseNowActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_now_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mGqxzTv = Utils.findRequiredViewAsType(source, R.id.gqxz, "field 'mGqxzTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.my_courecycler_realj, "field 'mCountTv'", TextView.class);
    // The cart view is both stored in buyCarIb and wired to onViewClicked, so its lookup message
    // names both.
    View view = Utils.findRequiredView(source, R.id.to_goodscar, "field 'buyCarIb' and method 'onViewClicked'");
    target.buyCarIb = Utils.castView(view, R.id.to_goodscar, "field 'buyCarIb'", ImageButton.class);
    buyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay view has no field; only its click is bound, and the view is kept in payView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.item_mycource_qzf, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCourseNowActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mGqxzTv = null;
    target.mCountTv = null;
    target.buyCarIb = null;

    buyCarView.setOnClickListener(null);
    buyCarView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
