/*
 * Maps CategoryBean objects to and from the agency_category table. The constructor builds an
 * insert, a delete and an update adapter plus a reusable clear statement, all bound to the same
 * database. Writes run on the caller's thread inside a transaction that is committed only when the
 * statement finishes without throwing. Reads either defer their query into an RxJava Single, run
 * again on each subscription, or query at once on the caller's thread. Both read paths turn the
 * cursor into beans through __readCategories.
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

import com.evdafen.common.data.CategoryBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation over the agency_category table, which holds the category tree flat: the
 * "type" argument of getCategorys and getCategorysObs is the parent id (pid), 0 giving the top
 * level. Rows come back in insertion order (uuid), which is the server's order. Each write is one
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ICategoryDao_Impl implements ICategoryDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT: a row whose uuid already exists makes the statement throw instead of
  // replacing the stored row.
  private final EntityInsertionAdapter<CategoryBean> __insertionAdapterOfCategoryBean;

  private final EntityDeletionOrUpdateAdapter<CategoryBean> __deletionAdapterOfCategoryBean;

  private final EntityDeletionOrUpdateAdapter<CategoryBean> __updateAdapterOfCategoryBean;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ICategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryBean = new EntityInsertionAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        // children is not a column: callers insert each level of the tree themselves.
        return "INSERT OR ABORT INTO `agency_category` (`uuid`,`id`,`pid`,`name`,`icon_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        // A null uuid is bound as NULL, which SQLite turns into the next free key for an integer
        // primary key; on an empty table the first row gets 1.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // id and pid are primitives, so they are always bound; a bean whose pid was never set
        // stores 0 and so lands at the top level.
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getPid());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon_url());
        }
      }
    };
    this.__deletionAdapterOfCategoryBean = new EntityDeletionOrUpdateAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `agency_category` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        // The row is found by uuid alone. A bean with no uuid binds NULL, and `uuid = NULL`
        // matches no row, so such a bean is silently left in place.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfCategoryBean = new EntityDeletionOrUpdateAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        // The uuid is written back unchanged and used again as the key in parameter 6. As with
        // delete, a bean with a null uuid updates nothing.
        return "UPDATE OR ABORT `agency_category` SET `uuid` = ?,`id` = ?,`pid` = ?,`name` = ?,`icon_url` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getPid());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon_url());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every level of the tree is removed.
        final String _query = "DELETE FROM  agency_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<CategoryBean> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If one row aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows already inserted.
      __insertionAdapterOfCategoryBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CategoryBean... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is deleted by its uuid; beans that match no row are skipped without error.
      __deletionAdapterOfCategoryBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CategoryBean... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategoryBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement is returned even when the delete throws.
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
  public Single<List<CategoryBean>> getAllCounts() {
    // Neither a filter nor an ORDER BY: all rows of every level come back.
    final String _sql = "SELECT * FROM agency_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription. An empty table yields an empty list, not an error,
    // because the list itself is never null.
    return RxRoom.createSingle(new Callable<List<CategoryBean>>() {
      @Override
      public List<CategoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // A Single can be subscribed more than once, so the bound statement must outlive each
        // call; it is returned to the pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CategoryBean>> getCategorys(int type) {
    // Runs on each subscription, on the subscriber's thread.
    final String _sql = "SELECT * FROM agency_category WHERE pid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long. For example, getCategorys(0) returns the top-level rows and
    // getCategorys(5) the rows whose pid is 5.
    _statement.bindLong(_argIndex, type);
    return RxRoom.createSingle(new Callable<List<CategoryBean>>() {
      @Override
      public List<CategoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CategoryBean> getCategorysObs(int type) {
    // Blocking query on the caller's thread.
    final String _sql = "SELECT * FROM agency_category WHERE pid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // Unlike the Single variants, the statement here is released in the finally right after the
    // cursor closes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readCategories(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every row of the cursor as a CategoryBean (children stays null).
   */
  private List<CategoryBean> __readCategories(Cursor _cursor) {
    // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
    // column throws.
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
    // Sized to the row count so the list never has to grow.
    final List<CategoryBean> _result = new ArrayList<CategoryBean>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final CategoryBean _item;
      // children is not a column and stays null; a caller wanting the tree must query each pid
      // level.
      _item = new CategoryBean();
      final Long _tmpUuid;
      // Only uuid is checked for NULL. A NULL in id or pid reads as 0 through getInt, and a NULL
      // name or icon_url reads as null through getString.
      if (_cursor.isNull(_cursorIndexOfUuid)) {
        _tmpUuid = null;
      } else {
        _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
      }
      _item.setUuid(_tmpUuid);
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
      final int _tmpPid;
      _tmpPid = _cursor.getInt(_cursorIndexOfPid);
      _item.setPid(_tmpPid);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item.setName(_tmpName);
      final String _tmpIcon_url;
      _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
      _item.setIcon_url(_tmpIcon_url);
      _result.add(_item);
    }
    return _result;
  }
}
