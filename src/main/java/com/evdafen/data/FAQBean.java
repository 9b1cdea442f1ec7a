/*
 * Holds one question and its answer as two strings with plain getters and setters. Both read null
 * until set, and the class is Serializable for Java serialization.
 */
package com.evdafen.data;

import java.io.Serializable;

/**
 * A question and answer about an agency or course.
 */
public class FAQBean implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
