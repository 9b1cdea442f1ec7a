/*
 * DAO contract for the account table. It declares an Rx query that reads every row, batch insert,
 * delete and update, and a statement that empties the table.
 */
package com.evdafen.common.db.dao;

import com.evdafen.common.data.AccountData;
import com.evdafen.common.db.DBTable;

import io.reactivex.Single;

import java.util.List;

/**
 * Description:用户表
 */
public interface IAccountDao {

    /**
     * 查询表中所有的内容 sql
     */
    String SQL_GETALL = "SELECT * FROM " + DBTable.TABLE_ACCOUNT;

    /**
     * 获取所有的账号信息
     *
     * @return All user RxJava
     */
    Single<List<AccountData>> getAllCounts();

    void insert(AccountData... users);

    /**
     * IAccountDao_Impl matches rows by uuid, so an AccountData with a null uuid deletes nothing.
     */
    void delete(AccountData... users);

    void update(AccountData... users);

    /**
     * 删除表中所有的内容 sql
     */
    String SQL_CLEAR_TABLE = "DELETE FROM  " + DBTable.TABLE_ACCOUNT;

    /**
     * Runs SQL_CLEAR_TABLE inside a transaction and removes every row.
     */
    void clearTable();
}
