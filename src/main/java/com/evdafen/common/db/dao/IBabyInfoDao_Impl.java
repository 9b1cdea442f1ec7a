/*
 * Implements data access for the babyinfo table on top of Room. The constructor builds one insert
 * adapter, one delete adapter and one update adapter for BaByBean rows, plus a reusable statement
 * that empties the table. Every write method runs its adapter or statement inside a transaction on
 * the single database handle passed in. Writes bind BaByBean getters to numbered placeholders in
 * column order. getAllCounts maps each row back through the matching setters, but only when the
 * returned Single is subscribed.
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

import com.evdafen.common.data.BaByBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IBabyInfoDao_Impl implements IBabyInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BaByBean> __insertionAdapterOfBaByBean;

  private final EntityDeletionOrUpdateAdapter<BaByBean> __deletionAdapterOfBaByBean;

  private final EntityDeletionOrUpdateAdapter<BaByBean> __updateAdapterOfBaByBean;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public IBabyInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a constraint violation throw. Because insert wraps the whole list in one
    // transaction, none of that list's rows are then kept.
    this.__insertionAdapterOfBaByBean = new EntityInsertionAdapter<BaByBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `babyinfo` (`uuid`,`baby_id`,`id`,`user_id`,`name`,`sex`,`birthday`,`contact`,`phone`,`is_default`,`tester_id`,`age`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaByBean value) {
        // uuid is a boxed Long, so a missing value is bound as SQL NULL instead of being unboxed
        // into a NullPointerException.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        // Placeholders are 1-based and must follow the INSERT column list; for example, index 6 is
        // sex and index 12 is age.
        stmt.bindLong(2, value.getBaby_id());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getUser_id());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getSex());
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBirthday());
        }
        if (value.getContact() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContact());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhone());
        }
        stmt.bindLong(10, value.getIs_default());
        stmt.bindLong(11, value.getTester_id());
        stmt.bindLong(12, value.getAge());
      }
    };
    // Rows are matched by uuid alone. A bean whose uuid is null binds NULL, and `uuid = NULL`
    // matches no row, so nothing is deleted.
    this.__deletionAdapterOfBaByBean = new EntityDeletionOrUpdateAdapter<BaByBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `babyinfo` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaByBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
      }
    };
    // Every column, uuid included, is rewritten on the row whose uuid equals the bean's own uuid.
    this.__updateAdapterOfBaByBean = new EntityDeletionOrUpdateAdapter<BaByBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `babyinfo` SET `uuid` = ?,`baby_id` = ?,`id` = ?,`user_id` = ?,`name` = ?,`sex` = ?,`birthday` = ?,`contact` = ?,`phone` = ?,`is_default` = ?,`tester_id` = ?,`age` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaByBean value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUuid());
        }
        stmt.bindLong(2, value.getBaby_id());
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getUser_id());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getSex());
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBirthday());
        }
        if (value.getContact() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContact());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhone());
        }
        stmt.bindLong(10, value.getIs_default());
        stmt.bindLong(11, value.getTester_id());
        stmt.bindLong(12, value.getAge());
        // Parameter 13 feeds the WHERE clause. With a null uuid no row matches, and the update
        // changes nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getUuid());
        }
      }
    };
    // This statement is shared across calls, and clearTable hands it out with acquire and release
    // instead of compiling it each time.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  babyinfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<BaByBean> datas) {
    // The batch commits only if setTransactionSuccessful is reached. If any element throws,
    // endTransaction in the finally block rolls back the whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaByBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BaByBean... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per bean, and all of those deletes commit or roll back
      // together.
      __deletionAdapterOfBaByBean.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BaByBean... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is updated separately, but a failure on any one of them undoes the updates
      // already made in this call.
      __updateAdapterOfBaByBean.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block. It therefore returns to the shared statement even when the delete throws.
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
  public Single<List<BaByBean>> getAllCounts() {
    final String _sql = "SELECT * FROM babyinfo";
    // The query takes no bind arguments and does not touch the database here. It runs each time
    // the Single is subscribed, on the scheduler chosen by the subscriber.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BaByBean>>() {
      @Override
      public List<BaByBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // rather than yielding -1.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfTesterId = CursorUtil.getColumnIndexOrThrow(_cursor, "tester_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          // The list is sized from the row count. An empty table yields an empty list, not an
          // error.
          final List<BaByBean> _result = new ArrayList<BaByBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BaByBean _item;
            _item = new BaByBean();
            final Long _tmpUuid;
            // uuid is the only value that is null-checked. Integer columns holding NULL come back
            // from getInt as 0, and String columns come back from getString as null.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final int _tmpBaby_id;
            _tmpBaby_id = _cursor.getInt(_cursorIndexOfBabyId);
            _item.setBaby_id(_tmpBaby_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpSex;
            _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            _item.setSex(_tmpSex);
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            _item.setBirthday(_tmpBirthday);
            final String _tmpContact;
            _tmpContact = _cursor.getString(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final int _tmpIs_default;
            _tmpIs_default = _cursor.getInt(_cursorIndexOfIsDefault);
            _item.setIs_default(_tmpIs_default);
            final int _tmpTester_id;
            _tmpTester_id = _cursor.getInt(_cursorIndexOfTesterId);
            _item.setTester_id(_tmpTester_id);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if mapping a row throws partway through
          // the loop.
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is garbage collected, not
      // after each subscription, so it can be re-run on every resubscribe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
