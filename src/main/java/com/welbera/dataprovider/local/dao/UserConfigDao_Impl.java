/*
 * Implements UserConfig storage on a Room database. Writes go through an INSERT OR REPLACE adapter
 * inside explicit transactions: single inserts via InsertUserConfigCallable, batches via an inline
 * callable, both run by CoroutinesRoom.execute. Reads look only at the row with id 1. getConfig
 * runs once and releases its statement afterwards, while getConfigLiveData registers a query with
 * the invalidation tracker. That query re-runs whenever the UserConfig table changes and keeps its
 * statement for the life of the LiveData. The enabled flag is stored as the integer 1 or 0 and
 * read back as true for any nonzero value.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.welbera.dataprovider.models.UserConfig;

import java.util.Collection;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserConfigDao_Impl extends UserConfigDao {
  /**
   * Package-visible so InsertUserConfigCallable can begin and end transactions on the same
   * database.
   */
  final RoomDatabase database;

  /**
   * Used by both insert paths; InsertUserConfigCallable reaches it directly.
   */
  final EntityInsertionAdapter<UserConfig> userConfigInsertionAdapter;

  public UserConfigDao_Impl(RoomDatabase database) {
    this.database = database;
    this.userConfigInsertionAdapter = new EntityInsertionAdapter<UserConfig>(database) {
      @Override
      public String createQuery() {
        // Eight placeholders follow the column order; a conflicting row is replaced rather than
        // rejected, so a new config that clashes with the stored row's key overwrites it.
        return "INSERT OR REPLACE INTO `UserConfig` (`id`,`introVideo`,`registerUrl`,`version`,`enabled`,`logo`,`welcomeMessage`,`theme`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, UserConfig value) {
        // Positions are 1-based; string fields bind NULL when absent, so bindString is never given
        // null.
        stmt.bindLong(1, value.getId());
        if (value.getIntroVideo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIntroVideo());
        }
        if (value.getRegisterUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegisterUrl());
        }
        stmt.bindLong(4, value.getVersion());
        final int _tmp;
        // SQLite has no boolean column type, so enabled is stored as an integer: true becomes 1,
        // false becomes 0.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getWelcomeMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWelcomeMessage());
        }
        // theme and version are plain ints, bound as longs with no range check.
        stmt.bindLong(8, value.getTheme());
      }
    };
  }

  @Override
  public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<UserConfig>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the block on this DAO; yields Unit unless the block suspended.
        Object result = block.invoke(UserConfigDao_Impl.this, continuation);
        // Returning the suspension marker lets withTransaction wait for a suspended block; a
        // finished block's value is replaced by Unit.
        return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final UserConfig obj, kotlin.coroutines.Continuation<? super Long> $completion) {
    // Transactional write on Room's coroutine executor; resumes with the row id from
    // insertAndReturnId.
    return CoroutinesRoom.execute(database, true, new InsertUserConfigCallable(this,obj),$completion);
  }

  @Override
  public Object insertAll(final Collection<? extends UserConfig> configs,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() {
        // endTransaction sits in finally, so it runs even when the batch insert throws.
        // setTransactionSuccessful is reached only after every row was inserted.
        database.beginTransaction();
        try {
          // The statement runs once per element, so when two configs share a key, the one inserted
          // later wins under OR REPLACE.
          userConfigInsertionAdapter.insert(configs);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<UserConfig> getConfigLiveData() {
    // LIMIT 1 caps the result at one row; moveToFirst below reads only that row anyway.
    final String _sql = "SELECT * FROM UserConfig WHERE id=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable whenever UserConfig is written while the LiveData is
    // observed; false means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"UserConfig"}, false, new Callable<UserConfig>() {
      @Override
      public UserConfig call() {
        // The same statement runs on every refresh, which is why only the cursor is closed in
        // finally.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIntroVideo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "introVideo");
          final int _cursorIndexOfRegisterUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registerUrl");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfWelcomeMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeMessage");
          final int _cursorIndexOfTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final UserConfig _result;
          // When no row has id 1, the computed value is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIntroVideo;
            _tmpIntroVideo = _cursor.getString(_cursorIndexOfIntroVideo);
            final String _tmpRegisterUrl;
            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero integer reads back as true: a stored 1 or 5 gives true, and 0 gives
            // false.
            _tmpEnabled = _tmp != 0;
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpWelcomeMessage;
            _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
            final int _tmpTheme;
            _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
            _result = new UserConfig(_tmpId,_tmpIntroVideo,_tmpRegisterUrl,_tmpVersion,_tmpEnabled,_tmpLogo,_tmpWelcomeMessage,_tmpTheme);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every LiveData refresh, so it is released only on collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getConfig(kotlin.coroutines.Continuation<? super UserConfig> $completion) {
    // Unlike the LiveData query this one has no LIMIT, but only the first row is mapped.
    final String _sql = "SELECT * FROM UserConfig WHERE id=1";
    // Acquired per call and released in finally once the single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False marks a plain read for Room's coroutine executor, so no transaction is opened.
    return CoroutinesRoom.execute(database, false, new Callable<UserConfig>() {
      @Override
      public UserConfig call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIntroVideo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "introVideo");
          final int _cursorIndexOfRegisterUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "registerUrl");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnabled = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfWelcomeMessage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "welcomeMessage");
          final int _cursorIndexOfTheme = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final UserConfig _result;
          // No row with id 1 gives a null result, matching the Nullable declaration in
          // UserConfigDao.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIntroVideo;
            _tmpIntroVideo = _cursor.getString(_cursorIndexOfIntroVideo);
            final String _tmpRegisterUrl;
            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpWelcomeMessage;
            _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
            final int _tmpTheme;
            _tmpTheme = _cursor.getInt(_cursorIndexOfTheme);
            _result = new UserConfig(_tmpId,_tmpIntroVideo,_tmpRegisterUrl,_tmpVersion,_tmpEnabled,_tmpLogo,_tmpWelcomeMessage,_tmpTheme);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after use because this statement belongs to this single call.
          _statement.release();
        }
      }
    }, $completion);
  }
}
