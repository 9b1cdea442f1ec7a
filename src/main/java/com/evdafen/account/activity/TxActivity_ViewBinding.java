/*
 * Connects TxActivity's layout to its fields and click handler. The constructor finds each
 * required view by id and casts it to the declared type, failing with a message that names the
 * field if the view is missing. Clicks on the submit, minus and plus views go to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and those three
 * listeners, and it may run only once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.evdafen.account.R;

public class TxActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TxActivity target;

  /**
   * Kept so that unbind can remove its listener. Views that get no listener here are not stored.
   */
  private View submitView;

  private View jianView;

  private View jiaView;

  /**
   * Searches from the activity's decor view, so the content view must already be set.
   */
  public TxActivity_ViewBinding(TxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TxActivity_ViewBinding(final TxActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mZfbzhEt = Utils.findRequiredViewAsType(source, R.id.zfbzh, "field 'mZfbzhEt'", EditText.class);
    target.mZfbxmEt = Utils.findRequiredViewAsType(source, R.id.zfbxm, "field 'mZfbxmEt'", EditText.class);
    target.mMoneryTv = Utils.findRequiredViewAsType(source, R.id.ktxje_value, "field 'mMoneryTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumTv'", TextView.class);
    // The submit view is looked up once and used both as the mSubmitTv field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.login_input_submit, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.login_input_submit, "field 'mSubmitTv'", SuperTextView.class);
    submitView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one burst of taps produces a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErsiTv = Utils.findRequiredViewAsType(source, R.id.ershi, "field 'mErsiTv'", TextView.class);
    target.mWushiTv = Utils.findRequiredViewAsType(source, R.id.wushi, "field 'mWushiTv'", TextView.class);
    target.mYibaiTv = Utils.findRequiredViewAsType(source, R.id.yibai, "field 'mYibaiTv'", TextView.class);
    target.mWubaiTv = Utils.findRequiredViewAsType(source, R.id.wubai, "field 'mWubaiTv'", TextView.class);
    target.mTxjdTv = Utils.findRequiredViewAsType(source, R.id.txjd, "field 'mTxjdTv'", TextView.class);
    // The minus and plus views are only click sources and are not assigned to any field.
    view = Utils.findRequiredView(source, R.id.jian, "method 'onViewClicked'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia, "method 'onViewClicked'");
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TxActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mZfbzhEt = null;
    target.mZfbxmEt = null;
    target.mMoneryTv = null;
    target.mNumTv = null;
    target.mSubmitTv = null;
    target.mErsiTv = null;
    target.mWushiTv = null;
    target.mYibaiTv = null;
    target.mWubaiTv = null;
    target.mTxjdTv = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
  }
}
