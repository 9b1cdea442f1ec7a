/*
 * Declares data access for agency_category rows of CategoryBean: batch insert, varargs delete and
 * update, clearing the table, and reads of all rows or by type, either as a deferred Single or a
 * direct list.
 */
package com.evdafen.common.db.dao;

import com.evdafen.common.data.CategoryBean;

import io.reactivex.Single;

import java.util.List;

public interface ICategoryDao {

    String SQL_GETALL = "SELECT * FROM agency_category";
    String SQL_CLEAR_TABLE = "DELETE FROM  agency_category";

    void insert(List<CategoryBean> datas);

    void delete(CategoryBean... datas);

    void update(CategoryBean... datas);

    Single<List<CategoryBean>> getAllCounts();

    void clearTable();

    Single<List<CategoryBean>> getCategorys(int type);

    List<CategoryBean> getCategorysObs(int type);
}
