/* Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: the members this app calls, written
   from its callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A month grid (weeks from Sunday, with the neighbouring months' days greyed) that pages month by month. One day is
 * selected (ringed); days in the scheme map are filled with their scheme colour. Paging selects today in the
 * current month, else the 1st; tapping a day selects it. Each selection reaches the select listener with the day's
 * schemes; a change of year also reaches the year listener.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {

        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout mGrid;
    private final Calendar mToday;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes;
    private boolean mWeekMode;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.GRAY);
            header.addView(label, new LayoutParams(0, dp(32), 1));
        }
        addView(header);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(VERTICAL);
        addView(mGrid);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        buildMonth();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Days to mark, keyed by Calendar.toString(); null clears the marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        buildMonth();
    }

    /** The selected day with its schemes (null when it has none). */
    public Calendar getSelectedCalendar() {
        Calendar selected = day(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        Calendar marked = mSchemes == null ? null : mSchemes.get(selected.toString());
        if (marked != null) {
            selected.setSchemeColor(marked.getSchemeColor());
            selected.setSchemes(marked.getSchemes());
        }
        return selected;
    }

    public void scrollToCurrent() {
        select(mToday, false);
    }

    public void scrollToNext(boolean smoothScroll) {
        pageMonth(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        pageMonth(-1);
    }

    /** Shows only the selected day's week (true) or the whole month (false); used by CalendarLayout. */
    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        buildMonth();
    }

    private void pageMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        boolean current = year == mToday.getYear() && month == mToday.getMonth();
        select(current ? mToday : day(year, month, 1), false);
    }

    private void select(Calendar day, boolean isClick) {
        int oldYear = mSelected.getYear();
        mSelected = day;
        buildMonth();
        if (day.getYear() != oldYear && mYearListener != null) {
            mYearListener.onYearChange(day.getYear());
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(getSelectedCalendar(), isClick);
        }
    }

    private void buildMonth() {
        mGrid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mSelected.getYear(), mSelected.getMonth() - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int cells = offset + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int weeks = (cells + 6) / 7;
        int selectedWeek = (offset + mSelected.getDay() - 1) / 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                Calendar cell = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH));
                row.addView(cellView(cell), new LayoutParams(0, dp(44), 1));
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            if (!mWeekMode || week == selectedWeek) {
                mGrid.addView(row);
            }
        }
    }

    private TextView cellView(final Calendar cell) {
        TextView view = new TextView(getContext());
        view.setText(String.valueOf(cell.getDay()));
        view.setGravity(Gravity.CENTER);
        boolean inMonth = cell.getMonth() == mSelected.getMonth();
        Calendar marked = mSchemes == null ? null : mSchemes.get(cell.toString());
        view.setTextColor(marked != null ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
        boolean selected = cell.toString().equals(mSelected.toString());
        if (marked != null || selected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(marked != null ? marked.getSchemeColor() : Color.TRANSPARENT);
            if (selected) {
                bg.setStroke(dp(2), Color.DKGRAY);
            }
            view.setBackground(bg);
        }
        view.setOnClickListener(v -> select(cell, true));
        return view;
    }
}
