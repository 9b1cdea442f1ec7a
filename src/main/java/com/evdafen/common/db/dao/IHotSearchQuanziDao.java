/*
 * Declares the Room operations on hot_quanzi for HotSearchQuanziBean rows: batch and single
 * inserts that abort on conflict, delete and update by primary key, clearing the table, and two
 * ways to read all rows.
 */
package com.evdafen.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evdafen.common.data.HotSearchQuanziBean;

import io.reactivex.Single;

import java.util.List;

/**
 * @ClassName IHotSearchQuanziDao
 * @Description 热门搜索圈子
 */
@Dao
public interface IHotSearchQuanziDao {

    String SQL_GETALL = "SELECT * FROM hot_quanzi";
    String SQL_CLEAR_TABLE = "DELETE FROM  hot_quanzi";

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<HotSearchQuanziBean> datas);

    /**
     * Under ABORT, inserting a bean whose primary key already exists throws instead of replacing
     * the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(HotSearchQuanziBean data);

    @Delete
    void delete(HotSearchQuanziBean... quanziBeans);


    @Update
    void update(HotSearchQuanziBean... quanziBeans);
    /**
     *
     * 删除所有数据
     */
    @Query(SQL_CLEAR_TABLE)
    void clearTable();

    @Query(SQL_GETALL)
    Single<List<HotSearchQuanziBean>> getAllCounts();

    /**
     * Runs the same full-table SELECT as getAllCounts, but synchronously on the caller's thread,
     * and returns a plain List instead of a deferred Single.
     */
    @Query(SQL_GETALL)
    List<HotSearchQuanziBean> getAllCountsList(int tag);
}
