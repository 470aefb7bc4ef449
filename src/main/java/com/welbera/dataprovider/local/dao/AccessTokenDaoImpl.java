/*
 * Stores and reads AccessToken rows in a Room database. The constructor builds one insertion
 * adapter that every write path reuses: insert hands it to AccessTokenInsertCallable, and
 * insertAll calls it directly inside its own transaction. Both go through CoroutinesRoom.execute,
 * so the suspend caller resumes with the result. getToken reads only the row whose id is 1 and
 * yields null when that row is absent.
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

import com.welbera.dataprovider.models.AccessToken;

import java.util.Collection;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessTokenDaoImpl extends AccessTokenDao {
  // Package-private so AccessTokenInsertCallable can open and close transactions on it.
  final RoomDatabase __db;

  final EntityInsertionAdapter<AccessToken> __insertionAdapterOfAccessToken;

  public AccessTokenDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessToken = new EntityInsertionAdapter<AccessToken>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflict on a unique constraint into an overwrite, so a conflicting
        // write replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `AccessToken` (`id`,`value`,`tokenType`,`expiresAt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AccessToken value) {
        // Positions 1 to 4 follow the column list in the query; changing one side alone writes
        // values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings go in as SQL NULL because bindString does not take null.
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getTokenType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTokenType());
        }
        stmt.bindLong(4, value.getExpiresAt());
      }
    };
  }

  @Override
  public Object runInTransaction(
      final kotlin.jvm.functions.Function2<? super BaseDao<AccessToken>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // Runs the block of the base class inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return AccessTokenDaoImpl.super.runInTransaction(block, $completion);
      }
    }, $completion);
  }

  @Override
  public Object insert(final AccessToken token, kotlin.coroutines.Continuation<? super Long> $completion) {
    // true dispatches to Room's transaction executor; the callable opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new AccessTokenInsertCallable(this, token),
        $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends AccessToken> token,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // All tokens commit together; if any insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the batch back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAccessToken.insert(token);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getToken(kotlin.coroutines.Continuation<? super AccessToken> $completion) {
    // Only the row with id 1 is ever read, so tokens stored under other ids are never returned
    // here.
    final String _sql = "SELECT * FROM AccessToken WHERE id=1";
    // Released in the callable's finally, which is enough because execute runs the callable once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<AccessToken>() {
      @Override
      public AccessToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTokenType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tokenType");
          final int _cursorIndexOfExpiresAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final AccessToken _result;
          // Only the first row is mapped; no row yields null, which the suspend caller receives as
          // the result.
          if(_cursor.moveToFirst()) {
            _result = new AccessToken();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _result.setValue(_tmpValue);
            final String _tmpTokenType;
            _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
            _result.setTokenType(_tmpTokenType);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            _result.setExpiresAt(_tmpExpiresAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
