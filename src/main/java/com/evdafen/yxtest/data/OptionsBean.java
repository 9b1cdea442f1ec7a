/*
 * Serializable option record carrying an id, an option type id, a field type, a value, a value
 * type, display text and a checked flag, all read and written through plain accessors.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

public class OptionsBean implements Serializable{

    private int id;
    /**
     * option_type_id is a plain int; nothing here checks it against the option_type_id of the
     * QuestionsBean whose list holds this option.
     */
    private int option_type_id;
    private String field_type;
    private String field_val;
    private int val_type;
    private String field_text;
    /**
     * Boolean flag defaulting to false; its getter is named isIs_checked, so the bean property it
     * exposes is is_checked.
     */
    private boolean is_checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOption_type_id() {
        return option_type_id;
    }

    public void setOption_type_id(int option_type_id) {
        this.option_type_id = option_type_id;
    }

    public String getField_type() {
        return field_type;
    }

    public void setField_type(String field_type) {
        this.field_type = field_type;
    }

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

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
