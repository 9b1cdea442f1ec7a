/*
 * Declares the Room operations on course_label_info for CourseLabel rows: a batch insert that
 * aborts on conflict, delete and update by primary key, wiping the table, and reading all rows as
 * an RxJava Single.
 */
package com.evdafen.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evdafen.common.data.CourseLabel;

import io.reactivex.Single;

import java.util.List;

/**
 * @ClassName ICourseLabelDao
 * @Description 课程标签
 */
@Dao
public interface ICourseLabelDao {

    String SQL_GETALL = "SELECT * FROM course_label_info";
    String SQL_CLEAR_TABLE = "DELETE FROM  course_label_info";

    /**
     * Under ABORT, the whole list fails if any row repeats an existing primary key.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(List<CourseLabel> datas);

    @Delete
    void delete(CourseLabel... labels);


    @Update
    void update(CourseLabel... labels);
    /**
     *
     * 删除所有数据
     */
    @Query(SQL_CLEAR_TABLE)
    void clearTable();

    @Query(SQL_GETALL)
    Single<List<CourseLabel>> getAllCounts();
}
