/*
 * Connects the layout's views to the fields of AddBabyForYxTestActivity, routes taps on the commit
 * view to onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, so setContentView must run first, which onCreate does before
 * ButterKnife.bind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.evdafen.yxtest.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.yxtest.R;

public class AddBabyForYxTestActivity_ViewBinding implements Unbinder {
  private AddBabyForYxTestActivity target;

  /**
   * Kept so that unbind can remove the click listener it installs.
   */
  private View commitView;

  public AddBabyForYxTestActivity_ViewBinding(AddBabyForYxTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBabyForYxTestActivity_ViewBinding(final AddBabyForYxTestActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.buy_now_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.add_baby_name, "field 'mNameEt'", EditText.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.add_baby_sex, "field 'mSexRg'", RadioGroup.class);
    target.mCsrqEt = Utils.findRequiredViewAsType(source, R.id.csrq_dk, "field 'mCsrqEt'", EditText.class);
    target.mLxrxmEt = Utils.findRequiredViewAsType(source, R.id.lxrxm, "field 'mLxrxmEt'", EditText.class);
    target.mLxdhEt = Utils.findRequiredViewAsType(source, R.id.lxdh, "field 'mLxdhEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // DebouncingOnClickListener ignores taps that follow the previous one too closely, so a double
    // tap on commit does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBabyForYxTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared first, so any later call sees null and throws.
    this.target = null;

    target.mToolbar = null;
    target.mNameEt = null;
    target.mSexRg = null;
    target.mCsrqEt = null;
    target.mLxrxmEt = null;
    target.mLxdhEt = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
