package com.evdafen.yxtest.data;

import com.evdafen.common.data.BirthBean;

import java.util.List;

/**
 * One evaluation of the old (v1) assessments, as listed by loadEvaluationsItem: who is tested,
 * when it started, whether it is paid, and its test items.
 */
public class EvalColBean {

    /**
     * 1: a baby assessment (name, sex and age are shown); otherwise an age-group one.
     */
    private int type;
    private String name;
    private String sex_text;
    private BirthBean birth;
    private AgeLevelBean age_level;
    /**
     * Start time as a Unix timestamp in seconds.
     */
    private String created_at;
    /**
     * 3 means paid.
     */
    private int payment_status;
    private List<EvalItemBean> item;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSex_text() {
        return sex_text;
    }

    public BirthBean getBirth() {
        return birth;
    }

    public AgeLevelBean getAge_level() {
        return age_level;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public List<EvalItemBean> getItem() {
        return item;
    }

    public static class AgeLevelBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
