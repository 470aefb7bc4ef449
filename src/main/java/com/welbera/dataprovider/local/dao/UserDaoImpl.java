/*
 * Stores and reads the User row in a Room database. A single insertion adapter built in the
 * constructor serves every write: insert routes it through UserInsertCallable, and insertAll uses
 * it inside one explicit transaction. Both are dispatched with CoroutinesRoom.execute, so suspend
 * callers resume with the outcome. getUser reads only the row whose id is 1 and maps its ten
 * columns into a User, or yields null when that row is absent.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.welbera.dataprovider.models.User;

import java.util.Collection;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl extends UserDao {
  // Package-private so UserInsertCallable can begin and end transactions on it.
  final RoomDatabase __db;

  // Shared by insert, insertAll and UserInsertCallable.
  final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public UserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflict on a unique constraint into an overwrite, so saving the user
        // again replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `User` (`id`,`username`,`password`,`auth`,`status`,`expDate`,`isTrial`,`activeCons`,`createdAt`,`maxConnections`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, User value) {
        // Positions 1 to 10 follow the column list above; reordering either side alone would write
        // values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // username, password and status are nullable and go in as SQL NULL; the numeric fields are
        // always bound as integers.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        stmt.bindLong(4, value.getAuth());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        stmt.bindLong(6, value.getExpDate());
        // isTrial is stored as an integer and read back with getInt, with no conversion to a
        // boolean.
        stmt.bindLong(7, value.isTrial());
        stmt.bindLong(8, value.getActiveCons());
        stmt.bindLong(9, value.getCreatedAt());
        stmt.bindLong(10, value.getMaxConnections());
      }
    };
  }

  @Override
  public Object runInTransaction(
      final kotlin.jvm.functions.Function2<? super BaseDao<User>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // Runs the block of the base class inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return UserDaoImpl.super.runInTransaction(block, $completion);
      }
    }, $completion);
  }

  @Override
  public Object insert(final User user, kotlin.coroutines.Continuation<? super Long> $completion) {
    // true dispatches to Room's transaction executor; UserInsertCallable supplies the transaction
    // itself.
    return CoroutinesRoom.execute(__db, true, new UserInsertCallable(this, user),
        $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends User> user,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // All users in the collection commit together; a failing row leaves
        // setTransactionSuccessful unreached, and the batch is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUser(kotlin.coroutines.Continuation<? super User> $completion) {
    // Only id 1 is queried, so any other stored user rows are never returned by this method.
    final String _sql = "SELECT * FROM User WHERE id=1";
    // Released in the callable's finally, which is enough because execute runs the callable once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing instead of silently reading
          // defaults.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAuth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExpDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsTrial = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
          final int _cursorIndexOfActiveCons = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "activeCons");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMaxConnections = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "maxConnections");
          final User _result;
          // Only the first row is mapped; an empty table gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final int _tmpAuth;
            _tmpAuth = _cursor.getInt(_cursorIndexOfAuth);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final long _tmpExpDate;
            _tmpExpDate = _cursor.getLong(_cursorIndexOfExpDate);
            final int _tmpIsTrial;
            _tmpIsTrial = _cursor.getInt(_cursorIndexOfIsTrial);
            final int _tmpActiveCons;
            _tmpActiveCons = _cursor.getInt(_cursorIndexOfActiveCons);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpMaxConnections;
            _tmpMaxConnections = _cursor.getInt(_cursorIndexOfMaxConnections);
            // Arguments follow the User constructor order, which matches the column order of the
            // insert.
            _result = new User(_tmpId,_tmpUsername,_tmpPassword,_tmpAuth,_tmpStatus,_tmpExpDate,_tmpIsTrial,_tmpActiveCons,_tmpCreatedAt,_tmpMaxConnections);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the statement are released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
