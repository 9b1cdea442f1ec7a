package com.evdafen.yxtest.data;

import java.util.List;

/**
 * One v2 evaluation with its question groups (loadQuestionsList): the project it belongs to, its
 * order, and the groups to answer.
 */
public class YxTestItemBean {

    private ProjectBean project;
    private OrderBean order;
    private List<TestItemBean> children;

    public ProjectBean getProject() {
        return project;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<TestItemBean> getChildren() {
        return children;
    }

    public static class ProjectBean {

        private String cate_name;
        /**
         * 1: show the guide card in the question group list.
         */
        private int is_show_guide;

        public String getCate_name() {
            return cate_name;
        }

        public int getIs_show_guide() {
            return is_show_guide;
        }
    }

    public static class OrderBean {

        /**
         * 1: the report still has to be paid for; 3: paid.
         */
        private int payment_status;

        public int getPayment_status() {
            return payment_status;
        }
    }
}
