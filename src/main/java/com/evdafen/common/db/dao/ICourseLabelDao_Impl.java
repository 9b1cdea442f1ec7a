/*
 * Stores and reads course labels in course_label_info, mapping each CourseLabel onto the columns
 * uuid, id and name. The constructor prepares four statement holders on the shared RoomDatabase:
 * insert, delete by uuid, update by uuid, and clear. Each write wraps its holder's work in one
 * transaction, so a failure partway through leaves the table as it was. getAllCounts returns a
 * Single that runs a full-table SELECT on subscription and copies each row into a new CourseLabel.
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

import com.evdafen.common.data.CourseLabel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ICourseLabelDao_Impl implements ICourseLabelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseLabel> __insertionAdapterOfCourseLabel;

  private final EntityDeletionOrUpdateAdapter<CourseLabel> __deletionAdapterOfCourseLabel;

  private final EntityDeletionOrUpdateAdapter<CourseLabel> __updateAdapterOfCourseLabel;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Creating the adapters only records their SQL and binding rules; Room compiles each statement
  // the first time it is acquired.
  public ICourseLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseLabel = new EntityInsertionAdapter<CourseLabel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `course_label_info` (`uuid`,`id`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLabel value) {
        // Null Long and String fields are bound as SQL NULL, since passing a null uuid to bindLong
        // would fail when unboxing.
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
      }
    };
    this.__deletionAdapterOfCourseLabel = new EntityDeletionOrUpdateAdapter<CourseLabel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_label_info` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLabel value) {
        // A null uuid binds NULL, and uuid = NULL matches no row in SQL, so deleting such a label
        // does nothing and reports no failure.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfCourseLabel = new EntityDeletionOrUpdateAdapter<CourseLabel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which then prevents update() from
        // committing any label in the batch.
        return "UPDATE OR ABORT `course_label_info` SET `uuid` = ?,`id` = ?,`name` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLabel value) {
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
        // The fourth parameter binds uuid again for the WHERE clause; the row is matched by the
        // label's current uuid, and a label whose uuid has no row changes nothing.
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
        final String _query = "DELETE FROM  course_label_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<CourseLabel> datas) {
    // A list of labels is inserted atomically. For example, with four labels where the last
    // repeats an existing key, the exception bypasses setTransactionSuccessful and all four
    // inserts are rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseLabel.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CourseLabel... labels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each label is bound and executed separately inside the single transaction; an empty array
      // commits an empty transaction.
      __deletionAdapterOfCourseLabel.handleMultiple(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CourseLabel... labels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseLabel.handleMultiple(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquiring before beginTransaction and releasing after endTransaction, inside finally,
    // returns the reusable statement even if executeUpdateDelete throws.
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
  public Single<List<CourseLabel>> getAllCounts() {
    final String _sql = "SELECT * FROM course_label_info";
    // This pooled query is released only when the callable is finalized, so resubscribing reuses
    // the same statement without acquiring again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The SELECT runs at subscription time on whichever scheduler the subscriber chooses, and runs
    // again for each new subscriber.
    return RxRoom.createSingle(new Callable<List<CourseLabel>>() {
      @Override
      public List<CourseLabel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved once per run; a column missing from the result throws
          // IllegalArgumentException rather than reading a wrong column.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is sized from the cursor's row count, so rows are appended without resizing.
          final List<CourseLabel> _result = new ArrayList<CourseLabel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseLabel _item;
            final Long _tmpUuid;
            // The isNull check keeps a stored NULL uuid as null in the label instead of the 0 that
            // getLong would give.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            _item = new CourseLabel();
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
          // The cursor is closed whether mapping finishes or throws; no rows yields an empty list.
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
