/*
 * Shows a bottom popup with year, month and day wheels and reports the chosen date through
 * DatePickCallback. The year wheel covers the current calendar year and the older years before it,
 * and the month wheel covers 1 to 12. The day wheel is rebuilt with the month's length whenever
 * the year or month wheel changes. Wheel indexes are zero-based, so onCreate turns the initial
 * date into indexes and the confirm handler turns them back into a year, month and day.
 */
package com.evdafen.widget.datepick;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.evdafen.widget.R;
import com.evdafen.widget.datepick.wheelview.OnWheelChangedListener;
import com.evdafen.widget.datepick.wheelview.WheelView;
import com.evdafen.widget.datepick.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class DatePickPop extends BottomPopupView {
    Context mContext;
    DatePickCallback mCallback;
    WheelView month;
    WheelView year;
    WheelView day;
    /**
     * These hold the year and month last chosen on the wheels, so either wheel's listener can
     * rebuild the day wheel with both values.
     */
    int curY;
    int curM;
    /**
     * This is how many years before the current year the year wheel offers, so the wheel holds
     * older + 1 entries.
     */
    private int older = 80;
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;

    /**
     * Starts the wheels at the given date. Month and day are 1-based, since onCreate subtracts one
     * from each.
     */
    public DatePickPop(Context context, int older, int curyear, int curmonth, int day, DatePickCallback callback) {
        super(context);
        mCallback = callback;
        mContext = context;
        this.older = older;
        mCurYear = curyear;
        mCurMonth = curmonth;
        mCurDay = day;
    }

    public DatePickPop(Context context, int older, DatePickCallback callback) {
        super(context);
        mCallback = callback;
        mContext = context;
        this.older = older;
        Calendar c = Calendar.getInstance();
        mCurYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one keeps mCurMonth 1-based like the other
        // constructor's argument.
        mCurMonth = c.get(Calendar.MONTH) + 1;
        mCurDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.datepicker_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        initYear();
        initMonth();
        initDay(mCurYear, mCurMonth);
        // Index older is the last entry, the current calendar year; the wheel starts at mCurYear.
        year.setCurrentItem(older - Calendar.getInstance().get(Calendar.YEAR) + mCurYear);
        month.setCurrentItem(mCurMonth - 1);
        day.setCurrentItem(mCurDay - 1);
        year.setVisibleItems(7);//设置显示行数
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        SuperTextView ok = findViewById(R.id.set);
        SuperTextView cancel = findViewById(R.id.cancel);
        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With older 80, index 80 maps back to the current calendar year and index 0 to 80 years earlier.
                int cyear = year.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - older;
                int cmonth = month.getCurrentItem() + 1;
                int cday = day.getCurrentItem() + 1;
                // The popup is dismissed before the callback runs. The same order holds for
                // cancel.
                dismiss();
                if (mCallback != null) {
                    mCallback.onChoice(cyear, cmonth, cday);
                }
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
    }

    //最大高度为Window高度的45%
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .45f);
    }

    private void initYear() {
        Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        curY = curYear - older;
        // The range runs from curYear - older to curYear inclusive. With older 80 that is 81
        // years, and index 0 is 80 years back.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, curYear - older, curYear);
        numericWheelAdapter.setLabel(" 年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(false);

        year.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.e("AOPJPOD", oldValue + "   " + newValue);
                // Converts the new index back to a year: index 78 with older 80 is two years
                // before the current year. It then rebuilds the day wheel for that year and the
                // month now shown.
                curY = newValue + curYear - older;
                initDay(curY, month.getCurrentItem() + 1);
            }
        });

    }

    private void initMonth() {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
        numericWheelAdapter.setLabel(" 月");
        month.setViewAdapter(numericWheelAdapter);
        month.setCyclic(false);

        month.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.e("AOPJPOD", oldValue + "   " + newValue);
                // The month wheel index is zero-based, so index 1 means February.
                curM = newValue + 1;
                initDay(curY, curM);
            }
        });

    }


    private void initDay(int year, int month) {
        // The adapter is replaced rather than updated, so the day count always matches the year
        // and month passed in.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, 1, getDaysInMonth(year, month), "%02d");
        numericWheelAdapter.setLabel(" 日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(false);

    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12. Month 2 gives 29 when the year is divisible
     * by 4 and 28 otherwise, and any other value gives 30, including numbers outside 1 to 12.
     */
    private int getDaysInMonth(int year, int month) {
        int days = 30;
        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = leapYear ? 29 : 28;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }

    /**
     * Receives either the confirmed date, with a 1-based month and day, or a cancel. Either call
     * comes after dismiss() has been called.
     */
    public interface DatePickCallback {
        void onChoice(int year, int month, int day);

        void onCancel();
    }

}
