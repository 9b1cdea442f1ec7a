package com.evdafen.yxtest.data;

import java.util.List;

/**
 * A v2 question group as returned by loadQuestionAnswerList: its title and its questions.
 */
public class YxQuestion {

    private String gtitle;
    private List<QuestionBean> questions;

    public String getGtitle() {
        return gtitle;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }
}
