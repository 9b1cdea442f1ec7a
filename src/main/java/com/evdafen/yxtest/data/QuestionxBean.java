package com.evdafen.yxtest.data;

/**
 * The text of one old-test question (the "question" of QuestionsBean) and its optional picture.
 */
public class QuestionxBean {

    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
