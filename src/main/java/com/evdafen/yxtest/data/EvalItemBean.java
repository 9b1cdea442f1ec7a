/*
 * Serializable record of ids, answer counters, status codes and display text for one entry, with a
 * nested ItemBean and an untyped order value. All accessors simply read or write their own field.
 * The object therefore keeps no relation between, for example, item_id and item.getId(), or
 * between answerd_at and answerd_at_text.
 */
package com.evdafen.yxtest.data;

import java.io.Serializable;

/**
 * Serializing an instance also writes the ItemBean and whatever object is stored in order, so that
 * object must be serializable at runtime or writeObject throws NotSerializableException.
 */
public class EvalItemBean implements Serializable{

    private int eu_id;
    private int user_id;
    private int baby_id;
    private int order_id;
    private int item_id;
    private int answer_id;
    private int ans_status;
    /**
     * answerd_at is an int, so it only holds values up to 2147483647; the readable form lives
     * separately in answerd_at_text and is not derived from it.
     */
    private int answerd_at;
    private int ans_num;
    /**
     * sex, age and the status fields are unconstrained ints; any value, including a negative one,
     * is stored as given.
     */
    private int sex;
    private int age;
    private int report_status;
    /**
     * groups is a single String rather than a list, so any splitting into parts is up to the
     * caller.
     */
    private String groups;
    private String status_text;
    private ItemBean item;
    /**
     * order is typed Object, so getOrder returns it uncast and callers must check its runtime type
     * before using it.
     */
    private Object order;
    private int payment_status;
    private String answerd_at_text;

    public int getEu_id() {
        return eu_id;
    }

    public void setEu_id(int eu_id) {
        this.eu_id = eu_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public int getAns_status() {
        return ans_status;
    }

    public void setAns_status(int ans_status) {
        this.ans_status = ans_status;
    }

    public int getAnswerd_at() {
        return answerd_at;
    }

    public void setAnswerd_at(int answerd_at) {
        this.answerd_at = answerd_at;
    }

    public int getAns_num() {
        return ans_num;
    }

    public void setAns_num(int ans_num) {
        this.ans_num = ans_num;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getReport_status() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public Object getOrder() {
        return order;
    }

    public void setOrder(Object order) {
        this.order = order;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public String getAnswerd_at_text() {
        return answerd_at_text;
    }

    public void setAnswerd_at_text(String answerd_at_text) {
        this.answerd_at_text = answerd_at_text;
    }

}
