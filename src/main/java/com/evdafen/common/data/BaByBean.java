/*
 * Data holder for one child record, used as a Room row of the babyinfo table, a Serializable extra
 * and a request body; each field has a getter and setter. Only birth is left out of the table, so
 * every other field is a column named after it. BirthBean must itself be Serializable for a
 * BaByBean with birth set to serialize.
 */
package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;

/**
 * A child of the user; also the row of the babyinfo table (see IBabyInfoDao_Impl) and a request body.
 */
@Entity(tableName = DBTable.TABLE_BABINFO)
public class BaByBean implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    /**
     * baby_id and id are two separate ints and neither is the table key; only uuid is, so the
     * table can hold several rows with the same id.
     */
    private int baby_id;
    private int id;
    /**
     * user_id is an int here, while AccountData.user_id is a String, so the two cannot be compared
     * directly.
     */
    private int user_id;
    private String name;
    /**
     * 1 boy, 2 girl.
     */
    private int sex;
    private String birthday;
    private String contact;
    private String phone;
    /**
     * is_default is stored as an int, not a boolean; nothing here limits it to 0 and 1.
     */
    private int is_default;
    private int tester_id;
    /**
     * age is stored on its own; nothing here derives it from birthday, so it changes only through
     * setAge.
     */
    private int age;
    /**
     * The birthday as year and month; not stored in the table.
     */
    @Ignore
    private BirthBean birth;

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getTester_id() {
        return tester_id;
    }

    public void setTester_id(int tester_id) {
        this.tester_id = tester_id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public BirthBean getBirth() {
        return birth;
    }

    public void setBirth(BirthBean birth) {
        this.birth = birth;
    }
}
