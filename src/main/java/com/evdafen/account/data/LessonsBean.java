package com.evdafen.account.data;

import java.io.Serializable;
import java.util.List;

/**
 * The lessons of one day of the timetable; date is "yyyy-MM-dd".
 */
public class LessonsBean implements Serializable {

    private String date;
    private List<LessonDataBean> data;

    public String getDate() {
        return date;
    }

    public List<LessonDataBean> getData() {
        return data;
    }
}
