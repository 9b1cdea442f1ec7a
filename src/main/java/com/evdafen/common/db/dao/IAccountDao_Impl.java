/*
 * Implements IAccountDao on a RoomDatabase by turning AccountData objects into SQL on the account
 * table and turning rows back into objects. The constructor builds four reusable statement
 * helpers: an insert adapter, delete and update adapters keyed on uuid, and a shared clear
 * statement. Each write method runs its helper inside one transaction, so a whole batch either
 * commits or rolls back. getAllCounts defers its SELECT into an RxJava Single that reads every row
 * through a cursor into a new list. The 17 column names and bind positions appear in the insert
 * and update statements and again in the cursor reading, and all three must stay in step.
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

import com.evdafen.common.data.AccountData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IAccountDao_Impl implements IAccountDao {
    // All helpers and transactions run against this database, which is supplied once through the
    // constructor.
    private final RoomDatabase __db;

    // Compiles its INSERT statement once and binds each AccountData to it in turn.
    private final EntityInsertionAdapter<AccountData> __insertionAdapterOfAccountData;

    private final EntityDeletionOrUpdateAdapter<AccountData> __deletionAdapterOfAccountData;

    // The update helper shares the EntityDeletionOrUpdateAdapter base with the delete helper, and
    // handleMultiple runs the statement once for each object.
    private final EntityDeletionOrUpdateAdapter<AccountData> __updateAdapterOfAccountData;

    // The clear statement is pooled and has to be acquired and released around each use, as
    // clearTable does.
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    // Only builds the helpers here; no SQL runs until one of the DAO methods is called.
    public IAccountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountData = new EntityInsertionAdapter<AccountData>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation throws. The calling transaction is then
                // never marked successful, so earlier rows in the same batch roll back too. For
                // example, if the second of three accounts breaks a constraint, none of the three
                // are stored.
                return "INSERT OR ABORT INTO `account` (`uuid`,`id`,`username`,`sex`,`signatures`,`birthday`,`avatar`,`mobile`,`status`,`upStringd_at`,`created_at`,`is_qq`,`is_wechat`,`is_weibo`,`is_password`,`user_id`,`user_sig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountData value) {
                // uuid is a boxed Long, so null is bound as SQL NULL; unboxing it with bindLong
                // would throw a NullPointerException.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUuid());
                }
                // Primitive int fields such as id, sex, status and the is_ flags can't be null, so
                // they are bound directly with no check.
                stmt.bindLong(2, value.getId());
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    // Each nullable String is bound as NULL or as text, following the same pattern
                    // as uuid.
                    stmt.bindString(3, value.getUsername());
                }
                stmt.bindLong(4, value.getSex());
                if (value.getSignatures() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSignatures());
                }
                if (value.getBirthday() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBirthday());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAvatar());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMobile());
                }
                stmt.bindLong(9, value.getStatus());
                if (value.getUpStringd_at() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUpStringd_at());
                }
                if (value.getCreated_at() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreated_at());
                }
                stmt.bindLong(12, value.getIs_qq());
                stmt.bindLong(13, value.getIs_wechat());
                stmt.bindLong(14, value.getIs_weibo());
                stmt.bindLong(15, value.getIs_password());
                if (value.getUser_id() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUser_id());
                }
                if (value.getUser_sig() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUser_sig());
                }
            }
        };
        this.__deletionAdapterOfAccountData = new EntityDeletionOrUpdateAdapter<AccountData>(__db) {
            @Override
            public String createQuery() {
                // A row matches only on uuid, so changes to other fields don't affect which row
                // gets deleted.
                return "DELETE FROM `account` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountData value) {
                // A null uuid binds NULL, and `uuid = NULL` is never true in SQL, so such an
                // object deletes no row and raises no error.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUuid());
                }
            }
        };
        this.__updateAdapterOfAccountData = new EntityDeletionOrUpdateAdapter<AccountData>(__db) {
            @Override
            public String createQuery() {
                // The statement has 18 placeholders: 1 to 17 set every column, and 18 is the uuid
                // in WHERE.
                return "UPDATE OR ABORT `account` SET `uuid` = ?,`id` = ?,`username` = ?,`sex` = ?,`signatures` = ?,`birthday` = ?,`avatar` = ?,`mobile` = ?,`status` = ?,`upStringd_at` = ?,`created_at` = ?,`is_qq` = ?,`is_wechat` = ?,`is_weibo` = ?,`is_password` = ?,`user_id` = ?,`user_sig` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountData value) {
                // Both position 1 and position 18 get the same uuid, so an update rewrites the
                // row's other columns but can't move it to a new uuid. For example, uuid 5 sets
                // uuid = 5 WHERE uuid = 5.
                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUuid());
                }
                stmt.bindLong(2, value.getId());
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }
                stmt.bindLong(4, value.getSex());
                if (value.getSignatures() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSignatures());
                }
                if (value.getBirthday() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBirthday());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAvatar());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMobile());
                }
                stmt.bindLong(9, value.getStatus());
                if (value.getUpStringd_at() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUpStringd_at());
                }
                if (value.getCreated_at() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreated_at());
                }
                stmt.bindLong(12, value.getIs_qq());
                stmt.bindLong(13, value.getIs_wechat());
                stmt.bindLong(14, value.getIs_weibo());
                stmt.bindLong(15, value.getIs_password());
                if (value.getUser_id() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUser_id());
                }
                if (value.getUser_sig() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUser_sig());
                }
                // This binding fills the WHERE placeholder and must stay last to match the query.
                // A null uuid here updates nothing.
                if (value.getUuid() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getUuid());
                }
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This text must match IAccountDao.SQL_CLEAR_TABLE, including the double space.
                return "DELETE FROM  account";
            }
        };
    }

    @Override
    public void insert(AccountData... users) {
        // Room throws if this is called from inside a suspending transaction on the same database.
        __db.assertNotSuspendingTransaction();
        // Wrapping the batch in one transaction makes the inserts commit together and avoids a
        // separate commit for each row.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAccountData.insert(users);
            // Reached only if no exception was thrown; without it, endTransaction rolls back every
            // row written in this call.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction is always closed and nesting
            // can't leak.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AccountData... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the number of rows it affected, and that count is dropped
            // here.
            __deletionAdapterOfAccountData.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AccountData... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update once for each object inside the single transaction, with the same
            // all-or-nothing rule as insert.
            __updateAdapterOfAccountData.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens, so it is ready whichever way the
        // try block ends.
        SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is dropped; an empty
            // table simply removes 0 rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, which returns it to the pool
            // so a later clearTable can reuse it.
            __preparedStmtOfClearTable.release(_stmt);
        }
    }

    @Override
    public Single<List<AccountData>> getAllCounts() {
        // This literal must keep the same value as IAccountDao.SQL_GETALL.
        final String _sql = "SELECT * FROM account";
        // The query takes 0 arguments and is acquired from Room's pool. It is released only in
        // finalize below, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The SELECT runs again on every subscription, on whatever scheduler the subscriber uses,
        // not when getAllCounts is called.
        return RxRoom.createSingle(new Callable<List<AccountData>>() {
            @Override
            public List<AccountData> call() throws Exception {
                // false means the cursor is not copied into memory first, and null means no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once before the loop, so the row order in the
                    // table doesn't matter. A missing column throws IllegalArgumentException and
                    // fails the Single.
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
                    final int _cursorIndexOfSignatures = CursorUtil.getColumnIndexOrThrow(_cursor, "signatures");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfUpStringdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "upStringd_at");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfIsQq = CursorUtil.getColumnIndexOrThrow(_cursor, "is_qq");
                    final int _cursorIndexOfIsWechat = CursorUtil.getColumnIndexOrThrow(_cursor, "is_wechat");
                    final int _cursorIndexOfIsWeibo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_weibo");
                    final int _cursorIndexOfIsPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "is_password");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfUserSig = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sig");
                    // The list is sized from the cursor's row count. An empty table gives an empty
                    // list, never null, so the Single still emits a value.
                    final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
                    // Each row becomes a new AccountData filled through its setters.
                    while (_cursor.moveToNext()) {
                        final AccountData _item;
                        _item = new AccountData();
                        final Long _tmpUuid;
                        // uuid is read with an isNull check so that a NULL stays null in the Long
                        // instead of turning into 0.
                        if (_cursor.isNull(_cursorIndexOfUuid)) {
                            _tmpUuid = null;
                        } else {
                            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
                        }
                        _item.setUuid(_tmpUuid);
                        final int _tmpId;
                        // The int columns have no NULL check, so a NULL stored in one comes back
                        // as 0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpUsername;
                        // getString returns null for a NULL column, so nullable text fields need
                        // no check.
                        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        _item.setUsername(_tmpUsername);
                        final int _tmpSex;
                        _tmpSex = _cursor.getInt(_cursorIndexOfSex);
                        _item.setSex(_tmpSex);
                        final String _tmpSignatures;
                        _tmpSignatures = _cursor.getString(_cursorIndexOfSignatures);
                        _item.setSignatures(_tmpSignatures);
                        final String _tmpBirthday;
                        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                        _item.setBirthday(_tmpBirthday);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        _item.setAvatar(_tmpAvatar);
                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        _item.setMobile(_tmpMobile);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpUpStringd_at;
                        _tmpUpStringd_at = _cursor.getString(_cursorIndexOfUpStringdAt);
                        _item.setUpStringd_at(_tmpUpStringd_at);
                        final String _tmpCreated_at;
                        _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                        _item.setCreated_at(_tmpCreated_at);
                        final int _tmpIs_qq;
                        _tmpIs_qq = _cursor.getInt(_cursorIndexOfIsQq);
                        _item.setIs_qq(_tmpIs_qq);
                        final int _tmpIs_wechat;
                        _tmpIs_wechat = _cursor.getInt(_cursorIndexOfIsWechat);
                        _item.setIs_wechat(_tmpIs_wechat);
                        final int _tmpIs_weibo;
                        _tmpIs_weibo = _cursor.getInt(_cursorIndexOfIsWeibo);
                        _item.setIs_weibo(_tmpIs_weibo);
                        final int _tmpIs_password;
                        _tmpIs_password = _cursor.getInt(_cursorIndexOfIsPassword);
                        _item.setIs_password(_tmpIs_password);
                        final String _tmpUser_id;
                        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUser_id(_tmpUser_id);
                        final String _tmpUser_sig;
                        _tmpUser_sig = _cursor.getString(_cursorIndexOfUserSig);
                        _item.setUser_sig(_tmpUser_sig);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the Callable is garbage-collected, so one
                // Single can be subscribed many times until then.
                _statement.release();
            }
        });
    }
}
