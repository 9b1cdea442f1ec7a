/*
 * Account data holder used three ways: as BaseAppication.mCurAccount for the session, as a Room
 * row of the account table, and as a Serializable object. Each field has a plain getter and
 * setter, and clone(data) builds a new object holding the given account's values. Room reads and
 * writes the private fields through these getters and setters and by default names each column
 * after its field, so renaming a field renames its column.
 */
package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;

/**
 * The signed-in user's account; also the row of the account table (see IAccountDao_Impl).
 */
@Entity(tableName = DBTable.TABLE_ACCOUNT)
public class AccountData implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    /**
     * id is separate from the local uuid key: only uuid is the primary key, so two inserts of
     * accounts with the same id make two rows.
     */
    private int id;
    private String username;
    /**
     * 1 male, 2 female.
     */
    private int sex;
    private String signatures;
    /**
     * birthday and the two *_at times are kept as the strings received; nothing here parses or
     * checks them.
     */
    private String birthday;
    private String avatar;
    private String mobile;
    private int status;
    /**
     * upStringd_at is spelled the same way in its getter, setter and clone, and its Room column
     * takes this name.
     */
    private String upStringd_at;
    private String created_at;
    /**
     * is_qq, is_wechat and is_weibo are above 0 when that account is bound.
     */
    private int is_qq;
    private int is_wechat;
    private int is_weibo;
    /**
     * Above 0 when a password is set.
     */
    private int is_password;
    /**
     * The IM account id; user_sig is its login signature.
     */
    private String user_id;
    private String user_sig;

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpStringd_at() {
        return upStringd_at;
    }

    public void setUpStringd_at(String upStringd_at) {
        this.upStringd_at = upStringd_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public int getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(int is_wechat) {
        this.is_wechat = is_wechat;
    }

    public int getIs_weibo() {
        return is_weibo;
    }

    public void setIs_weibo(int is_weibo) {
        this.is_weibo = is_weibo;
    }

    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    /**
     * A copy of the given account with every field, so edits to the copy leave the original as it is.
     */
    public AccountData clone(AccountData data) {
        // An instance method that ignores this: it copies the argument, not the receiver, so
        // a.clone(b) returns a copy of b, and a null argument throws NullPointerException. It
        // overloads Object.clone() rather than overriding it. Strings are shared between the two
        // objects, which is harmless since they are immutable, and uuid is copied too, so the copy
        // keeps the original's row key.
        AccountData copy = new AccountData();
        copy.uuid = data.uuid;
        copy.id = data.id;
        copy.username = data.username;
        copy.sex = data.sex;
        copy.signatures = data.signatures;
        copy.birthday = data.birthday;
        copy.avatar = data.avatar;
        copy.mobile = data.mobile;
        copy.status = data.status;
        copy.upStringd_at = data.upStringd_at;
        copy.created_at = data.created_at;
        copy.is_qq = data.is_qq;
        copy.is_wechat = data.is_wechat;
        copy.is_weibo = data.is_weibo;
        copy.is_password = data.is_password;
        copy.user_id = data.user_id;
        copy.user_sig = data.user_sig;
        return copy;
    }
}
