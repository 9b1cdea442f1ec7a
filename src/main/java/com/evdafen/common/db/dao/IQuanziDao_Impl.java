/*
 * Reads and writes QuanziBean rows in the SQLite table quanzi through a RoomDatabase. The
 * constructor builds reusable adapters for insert, delete by uuid and update by uuid, plus a
 * shared statement that empties the table. Every write opens its own transaction and marks it
 * successful only after the adapter returns, so an exception rolls back everything that call
 * wrote. getAllCounts returns an RxJava Single that maps rows when subscribed, while
 * getAllCountsList maps rows for one tag right away, using identical row-to-bean code.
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

import com.evdafen.common.data.QuanziBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class IQuanziDao_Impl implements IQuanziDao {
  /**
   * All transactions, statements and cursors in this class go through this one database.
   */
  private final RoomDatabase __db;

  /**
   * One adapter, built once, serves both the list insert and the single-bean insert.
   */
  private final EntityInsertionAdapter<QuanziBean> __insertionAdapterOfQuanziBean;

  private final EntityDeletionOrUpdateAdapter<QuanziBean> __deletionAdapterOfQuanziBean;

  private final EntityDeletionOrUpdateAdapter<QuanziBean> __updateAdapterOfQuanziBean;

  /**
   * This statement is borrowed with acquire and handed back with release on each clearTable call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public IQuanziDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuanziBean = new EntityInsertionAdapter<QuanziBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception. The caller's transaction then
        // ends unmarked and rolls back.
        return "INSERT OR ABORT INTO `quanzi` (`uuid`,`id`,`name`,`tag`,`images`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuanziBean value) {
        // Binding order matches the column list: uuid, id, name, tag, images at indexes 1 to 5.
        // The nullable fields are bound as NULL when missing.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // id and tag are bound with bindLong and are never null-checked.
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTag());
        if (value.getImages() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImages());
        }
      }
    };
    this.__deletionAdapterOfQuanziBean = new EntityDeletionOrUpdateAdapter<QuanziBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uuid alone. A bean whose uuid is null binds NULL, which equals
        // nothing in SQL, so no row is removed.
        return "DELETE FROM `quanzi` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuanziBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfQuanziBean = new EntityDeletionOrUpdateAdapter<QuanziBean>(__db) {
      @Override
      public String createQuery() {
        // Index 6 repeats the uuid for the WHERE clause, so the row is found by the bean's current
        // uuid and every column, uuid included, is rewritten.
        return "UPDATE OR ABORT `quanzi` SET `uuid` = ?,`id` = ?,`name` = ?,`tag` = ?,`images` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuanziBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTag());
        if (value.getImages() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImages());
        }
        // This binding must match the sixth placeholder. A null uuid here leaves the table
        // unchanged.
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
        return "DELETE FROM  quanzi";
      }
    };
  }

  @Override
  public void insert(List<QuanziBean> datas) {
    __db.assertNotSuspendingTransaction();
    // Rows in the list are inserted inside one transaction. If one aborts, endTransaction without
    // setTransactionSuccessful discards the earlier rows of this call too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuanziBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(QuanziBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuanziBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(QuanziBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE runs once for each bean in turn. Beans with no matching uuid change nothing and
      // raise no error.
      __deletionAdapterOfQuanziBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(QuanziBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An aborted update on one bean throws out of the try block, so the updates already made to
      // earlier beans are rolled back.
      __updateAdapterOfQuanziBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally only after endTransaction, so it is returned whether or
    // not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed, and the returned row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Single<List<QuanziBean>> getAllCounts() {
    final String _sql = "SELECT * FROM quanzi";
    // This query holds no arguments and outlives the method, because the Callable uses it on every
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table is read when the Single is subscribed, not when getAllCounts is called, and each
    // subscription reads it again.
    return RxRoom.createSingle(new Callable<List<QuanziBean>>() {
      @Override
      public List<QuanziBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so a change in column order does not break the
          // mapping, while a missing column throws.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          // The capacity comes from the row count, so zero rows give an empty list.
          final List<QuanziBean> _result = new ArrayList<QuanziBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuanziBean _item;
            _item = new QuanziBean();
            final Long _tmpUuid;
            // Only uuid goes through isNull, because it maps to a nullable Long. id and tag use
            // getInt directly, and name and images take getString's result as is.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpTag;
            _tmpTag = _cursor.getInt(_cursorIndexOfTag);
            _item.setTag(_tmpTag);
            final String _tmpImages;
            _tmpImages = _cursor.getString(_cursorIndexOfImages);
            _item.setImages(_tmpImages);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping fails, while the query itself is
          // kept for reuse.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release of the pooled query is tied to the Callable being finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<QuanziBean> getAllCountsList(int tag) {
    final String _sql = "SELECT * FROM quanzi WHERE tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter fills the one placeholder, so a tag of 5 yields only the rows stored with tag
    // 5.
    _statement.bindLong(_argIndex, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final List<QuanziBean> _result = new ArrayList<QuanziBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuanziBean _item;
        _item = new QuanziBean();
        final Long _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpImages;
        _tmpImages = _cursor.getString(_cursorIndexOfImages);
        _item.setImages(_tmpImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so it is released together with the cursor.
      _statement.release();
    }
  }
}
