/*
 * Stores and reads HotSearchQuanziBean rows in the SQLite table hot_quanzi through a RoomDatabase.
 * The constructor builds one reusable object per kind of write: insert, delete by uuid, update by
 * uuid, and clear. Each write method wraps its call in begin, setTransactionSuccessful and end, so
 * a failure part way through rolls back the whole call. Both reads map each cursor row into a new
 * bean with the same column-by-column code. getAllCounts defers that work into an RxJava Single,
 * while getAllCountsList runs it at once on the calling thread.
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

import com.evdafen.common.data.HotSearchQuanziBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class IHotSearchQuanziDao_Impl implements IHotSearchQuanziDao {
  /**
   * Every adapter, statement and query in this class is bound to this database, and every
   * transaction opened here is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Both insert overloads share this adapter, so its compiled INSERT statement is reused across
   * calls.
   */
  private final EntityInsertionAdapter<HotSearchQuanziBean> __insertionAdapterOfHotSearchQuanziBean;

  private final EntityDeletionOrUpdateAdapter<HotSearchQuanziBean> __deletionAdapterOfHotSearchQuanziBean;

  private final EntityDeletionOrUpdateAdapter<HotSearchQuanziBean> __updateAdapterOfHotSearchQuanziBean;

  /**
   * acquire hands out a statement that can be reused, so each use must be followed by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public IHotSearchQuanziDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotSearchQuanziBean = new EntityInsertionAdapter<HotSearchQuanziBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes the statement throw. The enclosing insert
        // method then reaches endTransaction without setTransactionSuccessful, so the batch is
        // rolled back.
        return "INSERT OR ABORT INTO `hot_quanzi` (`uuid`,`id`,`name`,`tag`,`images`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchQuanziBean value) {
        // Placeholder indexes follow the column order of the query: 1 uuid, 2 id, 3 name, 4 tag, 5
        // images. The nullable uuid, name and images fields get bindNull when null.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // id and tag are bound with bindLong and have no null check.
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
    this.__deletionAdapterOfHotSearchQuanziBean = new EntityDeletionOrUpdateAdapter<HotSearchQuanziBean>(__db) {
      @Override
      public String createQuery() {
        // Only the bean's uuid is used to find the row, and the other fields are ignored. A null
        // uuid binds NULL, and in SQL `uuid = NULL` matches no row, so such a bean deletes
        // nothing.
        return "DELETE FROM `hot_quanzi` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchQuanziBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfHotSearchQuanziBean = new EntityDeletionOrUpdateAdapter<HotSearchQuanziBean>(__db) {
      @Override
      public String createQuery() {
        // There are six placeholders. The first five overwrite every column, and the sixth repeats
        // the bean's uuid to pick the row, so the uuid both identifies the row and is written back
        // unchanged.
        return "UPDATE OR ABORT `hot_quanzi` SET `uuid` = ?,`id` = ?,`name` = ?,`tag` = ?,`images` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearchQuanziBean value) {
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
        // This second uuid binding feeds the WHERE clause and must stay at index 6. A null uuid
        // here matches no row, so nothing is updated.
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
        return "DELETE FROM  hot_quanzi";
      }
    };
  }

  @Override
  public void insert(List<HotSearchQuanziBean> datas) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction, so a single aborted row undoes the rows already
    // inserted by this call. An empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotSearchQuanziBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(HotSearchQuanziBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotSearchQuanziBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HotSearchQuanziBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each bean, and beans with no matching row are
      // passed over without error. No arguments means no statement runs.
      __deletionAdapterOfHotSearchQuanziBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HotSearchQuanziBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any bean throws before setTransactionSuccessful, which rolls back the
      // updates already applied to earlier beans in the same call.
      __updateAdapterOfHotSearchQuanziBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // This deletes every row, and the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Single<List<HotSearchQuanziBean>> getAllCounts() {
    final String _sql = "SELECT * FROM hot_quanzi";
    // The query has zero bind arguments. It is not released in this method because the Callable
    // below keeps using it after getAllCounts returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No query runs here. The Callable runs when the Single is subscribed, so each subscription
    // reads the table afresh.
    return RxRoom.createSingle(new Callable<List<HotSearchQuanziBean>>() {
      @Override
      public List<HotSearchQuanziBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, so the order of SELECT * does not
          // matter. A missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          // The list is presized to the row count, so an empty table yields an empty list, not
          // null.
          final List<HotSearchQuanziBean> _result = new ArrayList<HotSearchQuanziBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotSearchQuanziBean _item;
            _item = new HotSearchQuanziBean();
            final Long _tmpUuid;
            // uuid is checked for NULL because it is stored in a Long. id and tag are read with
            // getInt without such a check, and name and images keep whatever getString returns.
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
          // The cursor closes even if mapping throws. The query object stays open because later
          // subscriptions run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the Callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<HotSearchQuanziBean> getAllCountsList(int tag) {
    final String _sql = "SELECT * FROM hot_quanzi WHERE tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tag fills the single placeholder, so getAllCountsList(2) returns only rows whose tag is
    // 2.
    _statement.bindLong(_argIndex, tag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final List<HotSearchQuanziBean> _result = new ArrayList<HotSearchQuanziBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HotSearchQuanziBean _item;
        _item = new HotSearchQuanziBean();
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
      // The query is released here, unlike in getAllCounts, because it runs once and is not kept
      // by anything else.
      _statement.release();
    }
  }
}
