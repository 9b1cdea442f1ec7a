package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;

/**
 * A circle (quanzi) of the community; also the row of the quanzi table, where tag tells which list it
 * was stored for.
 */
@Entity(tableName = DBTable.TABLE_QUANZI)
public class QuanziBean implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    private int id;
    private String name;
    private int tag;
    /**
     * The circle's picture.
     */
    private String images;
    /**
     * How many users follow the circle, as the server sends it; not stored in the table.
     */
    @Ignore
    private int focus_count;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }
}
