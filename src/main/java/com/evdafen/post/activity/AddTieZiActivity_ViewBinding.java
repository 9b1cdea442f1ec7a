/*
 * Wires the post-editing screen's views into AddTieZiActivity's fields when constructed, and
 * undoes that in unbind. The constructor looks up each id under the source view, casts it to the
 * field's type and stores it on the target. Two views also get a debouncing click listener that
 * forwards to target.onViewClicked, so both taps land in one method that must tell them apart by
 * the view it receives. unbind may run only once; afterwards the target's bound fields are null.
 */
package com.evdafen.post.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.post.R;

/**
 * Binds the views and clicks of AddTieZiActivity. The ids must exist in the layout.
 */
public class AddTieZiActivity_ViewBinding implements Unbinder {
  private AddTieZiActivity target;

  private View jumpSelctQuanziView;
  /**
   * commet_fb is bound only for its click and has no field on the target, so this reference is the
   * only way unbind can reach it to detach the listener.
   */
  private View commetFbView;

  @UiThread
  public AddTieZiActivity_ViewBinding(AddTieZiActivity target) {
    // Uses the window's decor view as the root, so the ids are searched through the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTieZiActivity_ViewBinding(final AddTieZiActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error findRequiredView raises when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.jump_selct_quanzi, "field 'mJumpTv' and method 'onViewClicked'");
    target.mJumpTv = Utils.castView(view, R.id.jump_selct_quanzi, "field 'mJumpTv'", TextView.class);
    jumpSelctQuanziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'mTitleEt'", EditText.class);
    target.mEdTv = Utils.findRequiredViewAsType(source, R.id.ed_tv, "field 'mEdTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mContentNumTv = Utils.findRequiredViewAsType(source, R.id.content_num_tv, "field 'mContentNumTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commet_fb, "method 'onViewClicked'");
    commetFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTieZiActivity target = this.target;
    // this.target doubles as the bound flag, so a second unbind fails here instead of
    // dereferencing the listener views that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJumpTv = null;
    target.mTitleEt = null;
    target.mEdTv = null;
    target.mContentEt = null;
    target.mContentNumTv = null;
    target.mToolbar = null;
    target.recyclerView = null;

    jumpSelctQuanziView.setOnClickListener(null);
    jumpSelctQuanziView = null;
    commetFbView.setOnClickListener(null);
    commetFbView = null;
  }
}
