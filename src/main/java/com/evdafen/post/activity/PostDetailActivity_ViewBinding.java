/*
 * Connects PostDetailActivity's view fields to views in its layout and sends clicks on six of them
 * to the activity's onViewClicked. The constructor looks up each id under the source view, and
 * each required lookup fails if the view is missing or has the wrong type, naming the field in the
 * message. The six clickable views are also stored here so that unbind can detach their listeners.
 * unbind nulls every bound field on the activity, removes the listeners, and works only once.
 */
package com.evdafen.post.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evdafen.post.R;

/**
 * 帖子详情页面的视图绑定
 */

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private PostDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View deleteView;
  private View jubaoView;
  private View dianzanView;
  private View gzsView;
  private View commentView;
  private View shareView;

  /**
   * The window's decor view is used as the root, so ids are searched across the whole activity
   * window.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTopTitleTv'", TextView.class);
    // The view is fetched as a plain View first so the same reference can be cast into the field,
    // stored for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.delete, "field 'mDeleteIb' and method 'onViewClicked'");
    target.mDeleteIb = Utils.castView(view, R.id.delete, "field 'mDeleteIb'", ImageButton.class);
    deleteView = view;
    // All six listeners call the same onViewClicked, which receives the clicked view p0 and so
    // must tell the buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jubao, "field 'mJubaoView' and method 'onViewClicked'");
    target.mJubaoView = Utils.castView(view, R.id.jubao, "field 'mJubaoView'", ImageButton.class);
    jubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step and are not stored here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tiezi_detail_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // Kept as a plain View with no cast.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.like_num, "field 'mDianzanTv' and method 'onViewClicked'");
    target.mDianzanTv = Utils.castView(view, R.id.like_num, "field 'mDianzanTv'", TextView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_num, "field 'mGzsTv' and method 'onViewClicked'");
    target.mGzsTv = Utils.castView(view, R.id.favorite_num, "field 'mGzsTv'", TextView.class);
    gzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_num, "field 'mCommentTotalTv' and method 'onViewClicked'");
    target.mCommentTotalTv = Utils.castView(view, R.id.comment_num, "field 'mCommentTotalTv'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mComLin = Utils.findRequiredViewAsType(source, R.id.comment_tla, "field 'mComLin'", LinearLayout.class);
    target.mCommentSubmitTv = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'mCommentSubmitTv'", TextView.class);
    // A plain View like mRootView, so no type check is made.
    target.mToolbaeBg = Utils.findRequiredView(source, R.id.toolbar_bg, "field 'mToolbaeBg'");
    target.mArrIb = Utils.findRequiredViewAsType(source, R.id.toolbar_arr, "field 'mArrIb'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShareIb' and method 'onViewClicked'");
    target.mShareIb = Utils.castView(view, R.id.share, "field 'mShareIb'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_tiezi, "field 'mInputEt'", EditText.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call reaches the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTopTitleTv = null;
    target.mDeleteIb = null;
    target.mJubaoView = null;
    target.mRecyclerView = null;
    target.mRootView = null;
    target.mDianzanTv = null;
    target.mGzsTv = null;
    target.mCommentTotalTv = null;
    target.mComLin = null;
    target.mCommentSubmitTv = null;
    target.mToolbaeBg = null;
    target.mArrIb = null;
    target.mShareIb = null;
    target.mInputEt = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    deleteView.setOnClickListener(null);
    deleteView = null;
    jubaoView.setOnClickListener(null);
    jubaoView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    gzsView.setOnClickListener(null);
    gzsView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
