package com.evdafen.account.data;

import java.io.Serializable;

/**
 * A course a baby follows (or has finished): name is the baby's name, courtable the course's
 * timetable.
 */
public class TimeTableCourseBean implements Serializable {

    private int id;
    private String name;
    private CourtableBean courtable;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CourtableBean getCourtable() {
        return courtable;
    }

    public static class CourtableBean implements Serializable {
        private int id;
        private String title;
        private String course_title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCourse_title() {
            return course_title;
        }
    }
}
