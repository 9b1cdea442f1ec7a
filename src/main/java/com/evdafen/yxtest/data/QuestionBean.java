package com.evdafen.yxtest.data;

import java.util.List;

/**
 * One v2 question: its id (the key of the uploaded answer), its text and its options.
 */
public class QuestionBean {

    private int ques_id;
    private String ques_title;
    private List<OptionBean> options;

    public int getQues_id() {
        return ques_id;
    }

    public String getQues_title() {
        return ques_title;
    }

    public List<OptionBean> getOptions() {
        return options;
    }
}
