/*
 * Binds UserProfileActivity's toolbar, name and signature inputs, a text view, a sex radio group,
 * an avatar and a date field into its fields. It wires four clickable views to onViewClicked.
 * Three of them are also fields: the arrow image, the avatar and the choice_sr input. The fourth,
 * save_up, is click-only. The toolbar here uses the id tool_bar, so the layout must define that
 * id. Construction follows setContentView, and unbind clears the eight fields and the four
 * listeners, once.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;
import com.evdafen.widget.CircleImageView;

/**
 * Binds the views and clicks of UserProfileActivity. The ids must exist in the layout.
 */
public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View userProfileArroView;
  private View choiceSrView;
  private View leftUserIconViewView;
  private View saveUpView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // The id here is tool_bar, not the toolbar id used by the other activities' bindings.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both field and listener. castView requires an ImageView and reports
    // userProfileArro on a mismatch.
    view = Utils.findRequiredView(source, R.id.user_profile_arro, "field 'userProfileArro' and method 'onViewClicked'");
    target.userProfileArro = Utils.castView(view, R.id.user_profile_arro, "field 'userProfileArro'", ImageView.class);
    userProfileArroView = view;
    // Debounced, so two quick taps produce one onViewClicked call. The view argument identifies
    // which of the four was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mGxqmEt = Utils.findRequiredViewAsType(source, R.id.gxqm_et, "field 'mGxqmEt'", EditText.class);
    // The text view, the radio group and the two inputs above are plain fields, with no listeners
    // attached here.
    target.sinTv = Utils.findRequiredViewAsType(source, R.id.sr_sin_tv, "field 'sinTv'", TextView.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'mSexRg'", RadioGroup.class);
    // The avatar must be the project's CircleImageView class. Any other view type fails the cast
    // with mCircleImageView's name.
    view = Utils.findRequiredView(source, R.id.left_user_icon_view, "field 'mCircleImageView' and method 'onViewClicked'");
    target.mCircleImageView = Utils.castView(view, R.id.left_user_icon_view, "field 'mCircleImageView'", CircleImageView.class);
    leftUserIconViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // choice_sr is an EditText that also takes clicks. Tapping it calls onViewClicked like the
    // other three views.
    view = Utils.findRequiredView(source, R.id.choice_sr, "field 'choiceSr' and method 'onViewClicked'");
    target.choiceSr = Utils.castView(view, R.id.choice_sr, "field 'choiceSr'", EditText.class);
    choiceSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view is click-only. It is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.save_up, "method 'onViewClicked'");
    saveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // The check rejects a second unbind, because target has been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.userProfileArro = null;
    target.mNameEt = null;
    target.mGxqmEt = null;
    target.sinTv = null;
    target.mSexRg = null;
    target.mCircleImageView = null;
    target.choiceSr = null;

    userProfileArroView.setOnClickListener(null);
    userProfileArroView = null;
    choiceSrView.setOnClickListener(null);
    choiceSrView = null;
    leftUserIconViewView.setOnClickListener(null);
    leftUserIconViewView = null;
    saveUpView.setOnClickListener(null);
    saveUpView = null;
  }
}
