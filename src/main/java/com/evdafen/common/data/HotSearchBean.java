package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;

/**
 * A popular search keyword; also the row of the yxzs_hotsearch table.
 */
@Entity(tableName = DBTable.TABLE_HOTSEARCH)
public class HotSearchBean implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    private String keyword;

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
