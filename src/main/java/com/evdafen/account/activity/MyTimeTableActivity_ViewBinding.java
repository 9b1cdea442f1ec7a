/*
 * Binds MyTimeTableActivity's calendar layout, calendar view, title, list and toolbar into its
 * fields by id. It also wires five clickable views to the activity's shared onViewClicked. Those
 * five are the current-date text, the cal_qrcodfe and cal_adok views, and the previous-month and
 * next-month views. Only the current-date view is both stored on the activity and clickable, so it
 * is looked up once and used for both. The binding must be built after setContentView, and unbind
 * may be called only once. unbind nulls the six activity fields, then detaches all five listeners.
 */
package com.evdafen.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdafen.account.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Binds the views and clicks of MyTimeTableActivity. The ids must exist in the layout.
 */
public class MyTimeTableActivity_ViewBinding implements Unbinder {
  private MyTimeTableActivity target;

  /**
   * These hold the clickable views for unbind. curDateTvView is the same object as the activity's
   * mCurDateTv field.
   */
  private View calQrcodfeView;
  private View calAdokView;
  private View dateMonthLastView;
  private View dateMonthNextView;
  private View curDateTvView;

  @UiThread
  public MyTimeTableActivity_ViewBinding(MyTimeTableActivity target) {
    // Uses the decor view as the root, so lookups cover the whole window and not just one
    // sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTimeTableActivity_ViewBinding(final MyTimeTableActivity target, View source) {
    this.target = target;

    View view;
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // The view is found once without a type so it can serve as both field and click source.
    // castView then checks that it is a TextView, and on a mismatch it fails with an error that
    // names mCurDateTv.
    view = Utils.findRequiredView(source, R.id.cur_date_tv, "field 'mCurDateTv' and method 'onViewClicked'");
    target.mCurDateTv = Utils.castView(view, R.id.cur_date_tv, "field 'mCurDateTv'", TextView.class);
    curDateTvView = view;
    // Debounced, so two taps in quick succession give a single onViewClicked call. Only the view
    // argument tells this click apart from the other four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.customsToolbar, "field 'mToolbar'", Toolbar.class);
    // The last four ids are click-only. Their views are kept only in this class.
    view = Utils.findRequiredView(source, R.id.cal_qrcodfe, "method 'onViewClicked'");
    calQrcodfeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_adok, "method 'onViewClicked'");
    calAdokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_month_last, "method 'onViewClicked'");
    dateMonthLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_month_next, "method 'onViewClicked'");
    dateMonthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTimeTableActivity target = this.target;
    // After this line, a second unbind throws here and does not reach the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mCurDateTv = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mToolbar = null;

    // The removal order differs from the binding order. This does no harm, because each view's
    // listener is detached on its own.
    calQrcodfeView.setOnClickListener(null);
    calQrcodfeView = null;
    calAdokView.setOnClickListener(null);
    calAdokView = null;
    dateMonthLastView.setOnClickListener(null);
    dateMonthLastView = null;
    dateMonthNextView.setOnClickListener(null);
    dateMonthNextView = null;
    curDateTvView.setOnClickListener(null);
    curDateTvView = null;
  }
}
