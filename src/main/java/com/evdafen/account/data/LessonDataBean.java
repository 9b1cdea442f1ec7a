package com.evdafen.account.data;

import java.io.Serializable;
import java.util.List;

/**
 * One lesson of the timetable. sign_status: 0 to sign, 1 signed, 2 to sign late (补签), 3 not
 * yet; is_conflict 1 marks a lesson overlapping another one.
 */
public class LessonDataBean implements Serializable {

    private int id;
    private String agency_name;
    private String course_name;
    private String student_name;
    private String content;
    private int sign_status;
    private int is_conflict;
    private List<String> teacher;
    private LessonBean lesson;

    public int getId() {
        return id;
    }

    public String getAgency_name() {
        return agency_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getContent() {
        return content;
    }

    public int getSign_status() {
        return sign_status;
    }

    public int getIs_conflict() {
        return is_conflict;
    }

    public List<String> getTeacher() {
        return teacher;
    }

    public LessonBean getLesson() {
        return lesson;
    }

    /**
     * When the lesson starts and ends, as the server writes it (e.g. "09:00").
     */
    public static class LessonBean implements Serializable {
        private String start_at_time;
        private String end_at_time;

        public String getStart_at_time() {
            return start_at_time;
        }

        public String getEnd_at_time() {
            return end_at_time;
        }
    }
}
