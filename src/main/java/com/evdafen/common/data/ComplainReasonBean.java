package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;

/**
 * A reason offered for a complaint or report; also the row of the yxzs_complain table.
 */
@Entity(tableName = DBTable.TABLE_COMPLAIN)
public class ComplainReasonBean implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    private int id;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
