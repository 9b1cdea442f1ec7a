/* Stand-in for CalendarView (com.haibin.calendarview), which no registry serves: the members this app calls, written
   from its callers. */
package com.haibin.calendarview;

import java.util.List;

/** A day of the calendar (month 1-12) with its marks (schemes). toString() is the key of setSchemeDate's map. */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    /** yyyyMMdd, e.g. "20200305". */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** One mark on a day: a type, a colour and whatever the app attaches. */
    public static class Scheme {

        private int type;
        private int shcemeColor;
        private String other;
        private Object obj;

        public void setType(int type) {
            this.type = type;
        }

        public void setShcemeColor(int shcemeColor) {
            this.shcemeColor = shcemeColor;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
