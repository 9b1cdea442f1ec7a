/* Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: the members this app calls, written
   from its callers. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Holds a CalendarView and the content below it; shrink() folds the calendar to the selected week, expand() back. */
public class CalendarLayout extends LinearLayout {

    private boolean mExpand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void expand() {
        setExpand(true);
    }

    public void shrink() {
        setExpand(false);
    }

    private void setExpand(boolean expand) {
        mExpand = expand;
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setWeekMode(!expand);
        }
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
