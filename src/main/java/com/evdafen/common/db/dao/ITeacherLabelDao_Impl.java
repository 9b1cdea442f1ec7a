/*
 * Implements teacher-label data access on a Room database. Writes use adapters built once in the
 * constructor: insert, delete matched on uuid, update matched on uuid, and one shared statement
 * that clears the table. Reads return every row of teacher_labelinfo as an RxJava Single. Each
 * write method runs in its own transaction, which is committed only when no exception escapes.
 * Rows map to TeacherLabelBean through three columns: uuid as a nullable long, id as an int and
 * name as a nullable string.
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

import com.evdafen.common.data.TeacherLabelBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ITeacherLabelDao_Impl implements ITeacherLabelDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against and whose
   * transactions they join.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeacherLabelBean> __insertionAdapterOfTeacherLabelBean;

  private final EntityDeletionOrUpdateAdapter<TeacherLabelBean> __deletionAdapterOfTeacherLabelBean;

  private final EntityDeletionOrUpdateAdapter<TeacherLabelBean> __updateAdapterOfTeacherLabelBean;

  /**
   * One compiled DELETE statement reused across clearTable calls; each acquire must be paired with
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ITeacherLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherLabelBean = new EntityInsertionAdapter<TeacherLabelBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated key, throw out of insert before
        // setTransactionSuccessful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `teacher_labelinfo` (`uuid`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherLabelBean value) {
        // Placeholders are 1-based and follow the column order of the INSERT; a null uuid is bound
        // as SQL NULL instead of being unboxed, so a null Long never throws here.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // Bound without a null check, matching how id is read back as a plain int.
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfTeacherLabelBean = new EntityDeletionOrUpdateAdapter<TeacherLabelBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on uuid alone; a bean with a null uuid binds NULL, and since uuid = NULL
        // is never true, no row is removed.
        return "DELETE FROM `teacher_labelinfo` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherLabelBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfTeacherLabelBean = new EntityDeletionOrUpdateAdapter<TeacherLabelBean>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, and the target row is found by the uuid bound again at
        // placeholder 4.
        return "UPDATE OR ABORT `teacher_labelinfo` SET `uuid` = ?,`id` = ?,`name` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherLabelBean value) {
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
        // Placeholder 4 feeds the WHERE clause the same uuid as placeholder 1, so the key value is
        // left unchanged; a null uuid matches and updates nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM  teacher_labelinfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<TeacherLabelBean> datas) {
    // Room check run before each write, ahead of opening the transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same compiled insert for each bean in turn; an empty list inserts nothing but
      // still commits an empty transaction.
      __insertionAdapterOfTeacherLabelBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful, which is what happens when the insert throws,
      // rolls back every row of this call.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TeacherLabelBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per bean; the number of removed rows is not passed back to the
      // caller.
      __deletionAdapterOfTeacherLabelBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TeacherLabelBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans share one transaction, so a failure on any bean undoes the updates made before
      // it.
      __updateAdapterOfTeacherLabelBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block can always release it for the next
    // caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, whether or not the delete succeeded.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Single<List<TeacherLabelBean>> getAllCounts() {
    final String _sql = "SELECT * FROM teacher_labelinfo";
    // Zero bind arguments, as the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until the Single is subscribed, and each subscription runs the query again on
    // the subscribing thread.
    return RxRoom.createSingle(new Callable<List<TeacherLabelBean>>() {
      @Override
      public List<TeacherLabelBean> call() throws Exception {
        // The false argument skips copying the cursor first, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, so the mapping does not depend on the column
          // order of SELECT *; a missing column throws.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<TeacherLabelBean> _result = new ArrayList<TeacherLabelBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TeacherLabelBean _item;
            _item = new TeacherLabelBean();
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned to Room only when this callable is garbage-collected, not
        // after each run, so repeated subscriptions keep using it.
        _statement.release();
      }
    });
  }
}
