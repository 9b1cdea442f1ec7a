/*
 * Stores and reads complaint reasons in the yxzs_complain table, mapping each ComplainReasonBean
 * onto the columns uuid, id and title. The constructor builds one statement adapter for each kind
 * of write: insert, delete by uuid, update by uuid, and clear. Each write method runs its adapter
 * inside one transaction on the shared RoomDatabase, so a batch is kept whole or not at all.
 * getAllCounts defers a full-table SELECT into an RxJava Single and builds one bean per cursor
 * row.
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

import com.evdafen.common.data.ComplainReasonBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IComplainReasonDao_Impl implements IComplainReasonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ComplainReasonBean> __insertionAdapterOfComplainReasonBean;

  private final EntityDeletionOrUpdateAdapter<ComplainReasonBean> __deletionAdapterOfComplainReasonBean;

  private final EntityDeletionOrUpdateAdapter<ComplainReasonBean> __updateAdapterOfComplainReasonBean;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // The adapters only hold their SQL text and binding rules here; Room compiles a statement when
  // an adapter is first used, so building this object does no database work.
  public IComplainReasonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComplainReasonBean = new EntityInsertionAdapter<ComplainReasonBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `yxzs_complain` (`uuid`,`id`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplainReasonBean value) {
        // Nullable fields are bound as SQL NULL instead of being unboxed, because unboxing a null
        // uuid into bindLong would throw NullPointerException.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        stmt.bindLong(2, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfComplainReasonBean = new EntityDeletionOrUpdateAdapter<ComplainReasonBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `yxzs_complain` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplainReasonBean value) {
        // If uuid is null, the WHERE clause compares against NULL, which SQL never treats as
        // equal, so that bean deletes nothing and raises no error.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfComplainReasonBean = new EntityDeletionOrUpdateAdapter<ComplainReasonBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that would break a table constraint makes the statement throw, and
        // update() then rolls back its whole transaction.
        return "UPDATE OR ABORT `yxzs_complain` SET `uuid` = ?,`id` = ?,`title` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplainReasonBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        stmt.bindLong(2, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Parameter 4 repeats uuid for the WHERE clause, so the row is found by the bean's own
        // uuid and SET writes that same value back; a uuid with no matching row changes nothing.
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
        final String _query = "DELETE FROM  yxzs_complain";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<ComplainReasonBean> datas) {
    // The whole list runs in one transaction. If the second of three beans collides under INSERT
    // OR ABORT, the exception skips setTransactionSuccessful and endTransaction rolls back the
    // first row as well, so none of the three remain.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComplainReasonBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ComplainReasonBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per bean, in array order. An empty array
      // runs no statement but still opens and commits a transaction.
      __deletionAdapterOfComplainReasonBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ComplainReasonBean... quanziBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfComplainReasonBean.handleMultiple(quanziBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and is released in finally after
    // endTransaction, so it goes back to SharedSQLiteStatement for reuse even when the delete
    // throws.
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
  public Single<List<ComplainReasonBean>> getAllCounts() {
    final String _sql = "SELECT * FROM yxzs_complain";
    // The query is taken from Room's pool here but released only in the callable's finalize, so
    // one statement object serves every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No database work happens until the Single is subscribed. Each subscription runs call() again
    // and reads the table as it stands at that moment.
    return RxRoom.createSingle(new Callable<List<ComplainReasonBean>>() {
      @Override
      public List<ComplainReasonBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the loop. A missing column throws
          // IllegalArgumentException instead of being read at a wrong index.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<ComplainReasonBean> _result = new ArrayList<ComplainReasonBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ComplainReasonBean _item;
            final Long _tmpUuid;
            // uuid is checked with isNull first so that a stored NULL stays null in the bean
            // instead of becoming 0 through getLong.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            _item = new ComplainReasonBean();
            _item.setUuid(_tmpUuid);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether call() returns or throws. An empty table gives an empty
          // list, not an error.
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
