/*
 * DAO contract for the babyinfo table, holding BaByBean rows. It declares an Rx query that reads
 * every row, insert, delete, update and a statement that clears the table.
 */
package com.evdafen.common.db.dao;

import com.evdafen.common.data.BaByBean;
import com.evdafen.common.db.DBTable;

import io.reactivex.Single;

import java.util.List;

/**
 * Description: 宝宝信息表
 */
public interface IBabyInfoDao {
    /**
     * 查询表中所有的内容 sql
     */
    String SQL_GETALL = "SELECT * FROM " + DBTable.TABLE_BABINFO;

    /**
     * 获取所有的宝宝信息
     *
     * @return All user RxJava
     */
    Single<List<BaByBean>> getAllCounts();

    /**
     * Unlike the varargs delete and update, insert takes a List of babies.
     */
    void insert(List<BaByBean> babies);

    void delete(BaByBean... babies);

    void update(BaByBean... babies);

    /**
     * 删除表中所有的内容 sql
     */
    String SQL_CLEAR_TABLE = "DELETE FROM  " + DBTable.TABLE_BABINFO;

    /**
     * Runs SQL_CLEAR_TABLE to remove every babyinfo row.
     */
    void clearTable();
}
