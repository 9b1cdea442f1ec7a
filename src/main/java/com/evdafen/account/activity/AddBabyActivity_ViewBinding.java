/*
 * Binds AddBabyActivity's views. The constructor finds each required view under the source root
 * and stores it in the matching field, then attaches a debouncing click listener to the commit
 * view that forwards to onViewClicked. unbind reverses this by clearing the target fields and
 * removing the listener, and it may be called only once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;

public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  private View commitView;

  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView or
    // the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.add_baby_name, "field 'mNameEt'", EditText.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.add_baby_sex, "field 'mSexRg'", RadioGroup.class);
    target.mCsrqEt = Utils.findRequiredViewAsType(source, R.id.csrq_dk, "field 'mCsrqEt'", EditText.class);
    target.mLxrxmEt = Utils.findRequiredViewAsType(source, R.id.lxrxm, "field 'mLxrxmEt'", EditText.class);
    target.mLxdhEt = Utils.findRequiredViewAsType(source, R.id.lxdh, "field 'mLxdhEt'", EditText.class);
    View view;
    // The commit view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap on commit
    // starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameEt = null;
    target.mSexRg = null;
    target.mCsrqEt = null;
    target.mLxrxmEt = null;
    target.mLxdhEt = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
