/*
 * Plain bean for promotion data: a code, earnings and a note as text, plus one nested rule object.
 * It has no logic of its own, and each getter returns exactly what the matching setter last
 * stored, or null or 0 if nothing was set. The field names are snake_case, and the accessor names
 * keep that form, as in getPromotion_code.
 */
package com.evdafen.common.data;

import java.io.Serializable;

public class PromoData implements Serializable {

    private String promotion_code;
    /**
     * Earnings are kept as an unparsed string, so any arithmetic on them must parse the text first
     * and handle a null or malformed value.
     */
    private String promotion_earnings;
    private String promotion_note;
    /**
     * Null until setPromotion_rule is called, so callers must check it before reading the rule's
     * fields.
     */
    private PromotionRuleBean promotion_rule;

    public String getPromotion_code() {
        return promotion_code;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public String getPromotion_earnings() {
        return promotion_earnings;
    }

    public void setPromotion_earnings(String promotion_earnings) {
        this.promotion_earnings = promotion_earnings;
    }

    public String getPromotion_note() {
        return promotion_note;
    }

    public void setPromotion_note(String promotion_note) {
        this.promotion_note = promotion_note;
    }

    public PromotionRuleBean getPromotion_rule() {
        return promotion_rule;
    }

    public void setPromotion_rule(PromotionRuleBean promotion_rule) {
        this.promotion_rule = promotion_rule;
    }

    /**
     * Static nested bean for one promotion rule: an int id and commission_type, two amounts and a
     * name. Unlike PromoData it does not implement Serializable.
     */
    public static class PromotionRuleBean {

        private int id;
        private int commission_type;
        /**
         * Both amounts are strings rather than numbers, so a value such as "1.50" has to be parsed
         * before any calculation.
         */
        private String fixed_amount;
        private String scale_amount;
        private String promotion_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommission_type() {
            return commission_type;
        }

        public void setCommission_type(int commission_type) {
            this.commission_type = commission_type;
        }

        public String getFixed_amount() {
            return fixed_amount;
        }

        public void setFixed_amount(String fixed_amount) {
            this.fixed_amount = fixed_amount;
        }

        public String getScale_amount() {
            return scale_amount;
        }

        public void setScale_amount(String scale_amount) {
            this.scale_amount = scale_amount;
        }

        public String getPromotion_name() {
            return promotion_name;
        }

        public void setPromotion_name(String promotion_name) {
            this.promotion_name = promotion_name;
        }
    }
}
