/*
 * Turns a course card into the flat JSON of its message and back: fromJson reads eight keys into
 * text fields, and toJson writes the same eight keys. The setters fill a card before it is sent. A
 * key missing from the incoming JSON leaves its field null, and fastjson's JSONObject leaves null
 * values out when it writes, so that key is missing from the JSON written back too.
 */
package com.evdafen.im.session.action;

import com.alibaba.fastjson.JSONObject;
import com.evdafen.im.session.extension.CustomAttachment;

/**
 * A course card sent in a chat (message_type "1"): cover url, agency, course id and name, lesson
 * count and the two prices, all as text.
 */
public class CourseAttachement extends CustomAttachment {
    private static final String KEY_URL = "url";
    private static final String KEY_AGENCY_ID = "agency_id";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_LESSON = "lesson";
    private static final String KEY_DELETED_PRICE = "deleted_price";
    private static final String KEY_ORIGINAL_PRICE = "original_price";
    private static final String KEY_MESSAGE_TYPE = "message_type";

    private String url;
    private String agency_id;
    private String id;
    private String name;
    private String lesson;
    private String deleted_price;
    private String original_price;
    /**
     * Defaults to "1", so a card built with the setters is marked as a course when it is sent.
     * fromJson overwrites this with whatever the incoming JSON holds, or null if the key is
     * absent.
     */
    private String message_type = "1";

    @Override
    public void fromJson(JSONObject json) {
        // getString gives a number's text, so a numeric value such as 12 arrives as "12".
        url = json.getString(KEY_URL);
        agency_id = json.getString(KEY_AGENCY_ID);
        id = json.getString(KEY_ID);
        name = json.getString(KEY_NAME);
        lesson = json.getString(KEY_LESSON);
        deleted_price = json.getString(KEY_DELETED_PRICE);
        original_price = json.getString(KEY_ORIGINAL_PRICE);
        message_type = json.getString(KEY_MESSAGE_TYPE);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put(KEY_URL, url);
        json.put(KEY_AGENCY_ID, agency_id);
        json.put(KEY_ID, id);
        json.put(KEY_NAME, name);
        json.put(KEY_LESSON, lesson);
        json.put(KEY_DELETED_PRICE, deleted_price);
        json.put(KEY_ORIGINAL_PRICE, original_price);
        json.put(KEY_MESSAGE_TYPE, message_type);
        // send is not used, so the same JSON serves sending and toString.
        return json.toJSONString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getDeleted_price() {
        return deleted_price;
    }

    public void setDeleted_price(String deleted_price) {
        this.deleted_price = deleted_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    /**
     * There is no getter for message_type, so it is read back only through toJson.
     */
    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
