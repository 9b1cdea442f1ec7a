/*
 * Serializable holder for an entry's id, title, descriptions, counts, codes and three prices, each
 * read and written through a plain accessor with no validation.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public class ItemBean implements Serializable {

    private int id;
    private String title;
    private String descriptions;
    /**
     * question_num is stored as given and is not checked against any actual list of questions.
     */
    private int question_num;
    private int eval_object;
    private String subjectcode;
    /**
     * All three prices are Strings, so the text is kept exactly as given and nothing here compares
     * or adds them; a caller must parse them before doing arithmetic, and a null or non-numeric
     * value then fails at that parse.
     */
    private String price;
    private String deleted_price;
    private String promote_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public int getEval_object() {
        return eval_object;
    }

    public void setEval_object(int eval_object) {
        this.eval_object = eval_object;
    }

    public String getSubjectcode() {
        return subjectcode;
    }

    public void setSubjectcode(String subjectcode) {
        this.subjectcode = subjectcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDeleted_price() {
        return deleted_price;
    }

    public void setDeleted_price(String deleted_price) {
        this.deleted_price = deleted_price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }
}
