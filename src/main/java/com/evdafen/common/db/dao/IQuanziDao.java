/*
 * Declares database access to the quanzi table of QuanziBean rows. Inserts and updates abort on a
 * constraint conflict, and delete and update match on the entity's primary key.
 */
package com.evdafen.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evdafen.common.data.QuanziBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface IQuanziDao {

    String SQL_CLEAR_TABLE = "DELETE FROM  quanzi";

    String SQL_GETALL = "SELECT * FROM quanzi";

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<QuanziBean> datas);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(QuanziBean data);

    @Delete
    void delete(QuanziBean... quanziBeans);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(QuanziBean... quanziBeans);

    @Query(SQL_CLEAR_TABLE)
    void clearTable();

    @Query(SQL_GETALL)
    Single<List<QuanziBean>> getAllCounts();

    /**
     * Appending the clause gives "SELECT * FROM quanzi WHERE tag=:tag", where :tag is bound from
     * the parameter and the query runs synchronously.
     */
    @Query(SQL_GETALL + " WHERE tag=:tag")
    List<QuanziBean> getAllCountsList(int tag);

}
