/*
 * Declares the Room operations on yxzs_hotsearch for HotSearchBean rows: an aborting batch insert,
 * delete and update by primary key, clearing the table, and loading all rows as an RxJava Single.
 */
package com.evdafen.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evdafen.common.data.HotSearchBean;

import io.reactivex.Single;

import java.util.List;

/**
 * @ClassName IHotSearchDao
 * @Description 热门搜索
 */
@Dao
public interface IHotSearchDao {

    String SQL_GETALL = "SELECT * FROM yxzs_hotsearch";
    String SQL_CLEAR_TABLE = "DELETE FROM  yxzs_hotsearch";

    /**
     * ABORT means a single key collision fails the whole list inserted in one call.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<HotSearchBean> datas);

    @Delete
    void delete(HotSearchBean... keywords);


    @Update
    void update(HotSearchBean... keywords);
    /**
     *
     * 删除所有数据
     */
    @Query(SQL_CLEAR_TABLE)
    void clearTable();

    @Query(SQL_GETALL)
    Single<List<HotSearchBean>> getAllCounts();
}
