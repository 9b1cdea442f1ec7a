/*
 * Serializable holder for one option's value, value type, display text and checked flag, each read
 * and written through a plain accessor.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public  class OptionBean implements Serializable{
        private String field_val;
        private int val_type;
        private String field_text;
        /**
         * is_checked is an int here, defaulting to 0, while OptionsBean keeps a field of the same
         * name as a boolean, so code that copies between the two must convert.
         */
        private int is_checked;

        public String getField_val() {
            return field_val;
        }

        public void setField_val(String field_val) {
            this.field_val = field_val;
        }

        public int getVal_type() {
            return val_type;
        }

        public void setVal_type(int val_type) {
            this.val_type = val_type;
        }

        public String getField_text() {
            return field_text;
        }

        public void setField_text(String field_text) {
            this.field_text = field_text;
        }

        public int getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }
    }
