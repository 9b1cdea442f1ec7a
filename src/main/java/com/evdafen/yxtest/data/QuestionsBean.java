/*
 * Serializable record for one question entry, combining ids and answer counters with a nested
 * QdItemBean, a QuestionxBean and a list of OptionsBean. The accessors only store and return
 * references. The list handed to setOptions is therefore the one getOptions later returns, and
 * edits made through either are shared.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;
import java.util.List;

public  class QuestionsBean implements Serializable{

    /**
     * The int ids default to 0 when never set, so a stored 0 cannot be told apart from a missing
     * value.
     */
    private int item_id;
    private int id;
    private int question_id;
    private int option_type_id;
    /**
     * sn is stored as given; nothing here sorts questions by it or checks that it is unique.
     */
    private int sn;
    private int eu_id;
    private String answerd_at_text;
    private int ans_num;
    private int ans_status;
    private QdItemBean item;
    private QuestionxBean question;
    /**
     * is_answer is a boolean exposed through isIs_answer, while ans_status and ans_num are
     * separate ints, and nothing keeps the three in step.
     */
    private boolean is_answer;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getOption_type_id() {
        return option_type_id;
    }

    public void setOption_type_id(int option_type_id) {
        this.option_type_id = option_type_id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getEu_id() {
        return eu_id;
    }

    public void setEu_id(int eu_id) {
        this.eu_id = eu_id;
    }

    public String getAnswerd_at_text() {
        return answerd_at_text;
    }

    public void setAnswerd_at_text(String answerd_at_text) {
        this.answerd_at_text = answerd_at_text;
    }

    public int getAns_num() {
        return ans_num;
    }

    public void setAns_num(int ans_num) {
        this.ans_num = ans_num;
    }

    public int getAns_status() {
        return ans_status;
    }

    public void setAns_status(int ans_status) {
        this.ans_status = ans_status;
    }

    public QdItemBean getItem() {
        return item;
    }

    public void setItem(QdItemBean item) {
        this.item = item;
    }

    public QuestionxBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionxBean question) {
        this.question = question;
    }

    public boolean isIs_answer() {
        return is_answer;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    /**
     * Declared after the accessors but works like the other fields: it stays null until setOptions
     * is called, so callers iterating getOptions must handle null.
     */
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }


}
