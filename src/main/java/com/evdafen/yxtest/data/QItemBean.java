package com.evdafen.yxtest.data;

/**
 * The test item a question set belongs to (the "item" of QuestionColBean): its title, how many
 * questions it has, and its subject code (F01, A05, TYA01, …), which picks how questions are shown
 * and which report is loaded.
 */
public class QItemBean {

    private String title;
    private int question_num;
    private String subjectcode;

    public String getTitle() {
        return title;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public String getSubjectcode() {
        return subjectcode;
    }
}
