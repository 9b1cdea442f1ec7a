/*
 * Declares database access to the teacher_labelinfo table of TeacherLabelBean rows: a batch insert
 * and an update that abort on conflict, delete of the given beans, emptying the whole table, and
 * reading every row through an RxJava Single.
 */
package com.evdafen.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evdafen.common.data.TeacherLabelBean;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ITeacherLabelDao {

    String SQL_CLEAR_TABLE = "DELETE FROM  teacher_labelinfo";

    String SQL_GETALL = "SELECT * FROM teacher_labelinfo";

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<TeacherLabelBean> datas);

    @Delete
    void delete(TeacherLabelBean... labelBeans);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(TeacherLabelBean... labelBeans);

    @Query(SQL_CLEAR_TABLE)
    void clearTable();

    @Query(SQL_GETALL)
    Single<List<TeacherLabelBean>> getAllCounts();
}
