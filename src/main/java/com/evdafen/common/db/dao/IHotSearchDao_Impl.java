/*
 * Stores and reads hot-search keywords in yxzs_hotsearch, where each HotSearchBean maps to the two
 * columns uuid and keyword. The constructor prepares statement holders on the shared RoomDatabase
 * for insert, delete by uuid, update by uuid, and clearing. Each write method runs its holder
 * inside one transaction, so a failed batch leaves no partial change. getAllCounts wraps a
 * full-table SELECT in an RxJava Single that runs when subscribed.
 */
package com.evdafen.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evdafen.common.data.HotSearchBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IHotSearchDao_Impl implements IHotSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HotSearchBean> __insertionAdapterOfHotSearchBean;

  private final EntityDeletionOrUpdateAdapter<HotSearchBean> __deletionAdapterOfHotSearchBean;

  private final EntityDeletionOrUpdateAdapter<HotSearchBean> __updateAdapterOfHotSearchBean;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only SQL text and binding rules are set up here; statements are compiled when Room first
  // acquires them.
  public IHotSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotSearchBean = new EntityInsertionAdapter<HotSearchBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `yxzs_hotsearch` (`uuid`,`keyword`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchBean value) {
        // uuid and keyword are both nullable and bound as SQL NULL when absent; unboxing a null
        // uuid into bindLong would throw.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
      }
    };
    this.__deletionAdapterOfHotSearchBean = new EntityDeletionOrUpdateAdapter<HotSearchBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `yxzs_hotsearch` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchBean value) {
        // With a null uuid the delete compares uuid = NULL, which is never true in SQL, so nothing
        // is removed and no error is raised.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfHotSearchBean = new EntityDeletionOrUpdateAdapter<HotSearchBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, and update() then rolls back
        // every keyword in the call.
        return "UPDATE OR ABORT `yxzs_hotsearch` SET `uuid` = ?,`keyword` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        // Parameter 3 rebinds uuid for the WHERE clause, so the row is found by the bean's own
        // uuid; a bean with no matching row updates nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  yxzs_hotsearch";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<HotSearchBean> datas) {
    // The list is inserted in one transaction. For example, if two keywords are passed and the
    // second reuses an existing uuid, the abort skips setTransactionSuccessful and the first
    // keyword is rolled back too.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotSearchBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HotSearchBean... keywords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each keyword, in order; an empty array executes
      // nothing but still commits.
      __deletionAdapterOfHotSearchBean.handleMultiple(keywords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HotSearchBean... keywords) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHotSearchBean.handleMultiple(keywords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, so it can be reused even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Single<List<HotSearchBean>> getAllCounts() {
    final String _sql = "SELECT * FROM yxzs_hotsearch";
    // Released only in the callable's finalize, this pooled query is shared by every subscription
    // to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The database is read at subscription time, and each subscriber gets its own fresh read of
    // the table.
    return RxRoom.createSingle(new Callable<List<HotSearchBean>>() {
      @Override
      public List<HotSearchBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both column indices are found once before iterating; if either column is missing,
          // IllegalArgumentException is thrown.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final List<HotSearchBean> _result = new ArrayList<HotSearchBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotSearchBean _item;
            final Long _tmpUuid;
            // Checking isNull keeps a NULL uuid as null instead of the 0 that getLong would
            // return.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            _item = new HotSearchBean();
            _item.setUuid(_tmpUuid);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item.setKeyword(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed, including when mapping throws; an empty table returns an
          // empty list.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
