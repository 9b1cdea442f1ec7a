package com.evdafen.account.data;

import java.io.Serializable;
import java.util.List;

/**
 * The timetable of a date range: the lessons day by day and the sign-in counters.
 */
public class TimeTableBean implements Serializable {

    private List<LessonsBean> lessons;
    private StatisticsBean statistics;

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }
}
