/*
 * Serializable container grouping a list of ExteraBean, one QItemBean and a list of QuestionsBean,
 * each stored and returned by reference with no copying or null checks.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;
import java.util.List;

public class QuestionColBean implements Serializable{

    private List<ExteraBean> extra;
    private QItemBean item;
    /**
     * Serializing this container also walks both lists, so each element must be serializable too.
     */
    private List<QuestionsBean> questions;

    public List<ExteraBean> getExtra() {
        return extra;
    }

    public void setExtra(List<ExteraBean> extra) {
        this.extra = extra;
    }

    public QItemBean getItem() {
        return item;
    }

    public void setItem(QItemBean item) {
        this.item = item;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

}
