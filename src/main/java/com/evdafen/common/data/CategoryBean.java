package com.evdafen.common.data;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evdafen.common.db.DBTable;

import java.io.Serializable;
import java.util.List;

/**
 * A course category of the category tree; also the row of the agency_category table, where the tree is
 * stored flat and pid links a child to its parent (0 for the top level).
 */
@Entity(tableName = DBTable.TABLE_AGENCY_CATEGORY)
public class CategoryBean implements Serializable {
    /**
     * Local row key, assigned by the database on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long uuid;
    private int id;
    private int pid;
    private String name;
    private String icon_url;
    /**
     * Sub-categories as the server nests them; not stored.
     */
    @Ignore
    private List<CategoryBean> children;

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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public List<CategoryBean> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryBean> children) {
        this.children = children;
    }
}
