package com.evdafen.yxtest.data;

/**
 * One entry of the v2 evaluation list (loadQuestionList by type): progress counts, and the same
 * project and order records as YxTestItemBean.
 */
public class YxTestQuestionBean {

    private int id;
    private String eval_at;
    /**
     * Question groups answered, out of child_num.
     */
    private int eval_num;
    private int child_num;
    /**
     * Reports produced.
     */
    private int ret_num;
    private YxTestItemBean.ProjectBean project;
    private YxTestItemBean.OrderBean order;

    public int getId() {
        return id;
    }

    public String getEval_at() {
        return eval_at;
    }

    public int getEval_num() {
        return eval_num;
    }

    public int getChild_num() {
        return child_num;
    }

    public int getRet_num() {
        return ret_num;
    }

    public YxTestItemBean.ProjectBean getProject() {
        return project;
    }

    public YxTestItemBean.OrderBean getOrder() {
        return order;
    }
}
