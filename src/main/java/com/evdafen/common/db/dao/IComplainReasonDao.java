/*
 * Contract for the complaint-reason table: SQL strings built from the table name, a list insert,
 * varargs delete and update, a Single of every row and a clear.
 */
package com.evdafen.common.db.dao;

import com.evdafen.common.data.ComplainReasonBean;
import com.evdafen.common.db.DBTable;

import io.reactivex.Single;

import java.util.List;

/**
 * Description: 投诉理由表
 */
public interface IComplainReasonDao {

    String SQL_GETALL = "SELECT * FROM " + DBTable.TABLE_COMPLAIN;
    String SQL_CLEAR_TABLE = "DELETE FROM  " + DBTable.TABLE_COMPLAIN;

    void insert(List<ComplainReasonBean> datas);

    void delete(ComplainReasonBean... datas);

    void update(ComplainReasonBean... datas);

    Single<List<ComplainReasonBean>> getAllCounts();

    void clearTable();
}
