/*
 * Implements Server storage on a Room database. Writes replace rows through an INSERT OR REPLACE
 * statement inside explicit transactions, and getServer reads back the row whose id is 1. Single
 * inserts go through InsertServerCallable, which uses this class's package-visible database and
 * adapter. Batch inserts and the read use inline callables. All three are handed to
 * CoroutinesRoom.execute, which runs them off the calling thread and resumes the continuation with
 * the result.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.welbera.dataprovider.models.Server;

import java.util.Collection;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ServerDao_Impl extends ServerDao {
  /**
   * Package-visible so InsertServerCallable can run its transaction on this same database.
   */
  final RoomDatabase database;

  final EntityInsertionAdapter<Server> serverInsertionAdapter;

  public ServerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.serverInsertionAdapter = new EntityInsertionAdapter<Server>(database) {
      @Override
      public String createQuery() {
        // Seven columns match the seven placeholders; a conflicting row is replaced rather than
        // rejected, so saving a Server whose key already exists overwrites the stored one.
        return "INSERT OR REPLACE INTO `Server` (`id`,`url`,`port`,`httpsPort`,`serverProtocol`,`rtmpPort`,`timezone`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Server value) {
        // Numeric fields, including the ports, go through bindLong; url, serverProtocol and
        // timezone are bound as NULL when absent, so bindString is never given null.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getPort());
        stmt.bindLong(4, value.getHttpsPort());
        if (value.getServerProtocol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServerProtocol());
        }
        stmt.bindLong(6, value.getRtmpPort());
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
      }
    };
  }

  @Override
  public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<Server>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the block on this DAO; yields Unit unless the block suspended.
        Object result = block.invoke(ServerDao_Impl.this, continuation);
        // A suspended block returns the marker so withTransaction waits for it; otherwise the
        // block's result is replaced by Unit.
        return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final Server obj, kotlin.coroutines.Continuation<? super Long> $completion) {
    // Marked transactional for Room's coroutine executor; yields the row id reported by the
    // insertion adapter.
    return CoroutinesRoom.execute(database, true, new InsertServerCallable(this,obj),$completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Server> servers,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() {
        database.beginTransaction();
        try {
          // One statement is executed per element; if any throws, setTransactionSuccessful is
          // skipped and endTransaction in finally rolls the whole batch back.
          serverInsertionAdapter.insert(servers);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getServer(kotlin.coroutines.Continuation<? super Server> $completion) {
    // Only the row with id 1 is read, so servers saved under other ids are never returned here.
    final String _sql = "SELECT * FROM Server WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False marks this as a plain read, not a transaction, for Room's coroutine executor.
    return CoroutinesRoom.execute(database, false, new Callable<Server>() {
      @Override
      public Server call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfHttpsPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "httpsPort");
          final int _cursorIndexOfServerProtocol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serverProtocol");
          final int _cursorIndexOfRtmpPort = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rtmpPort");
          final int _cursorIndexOfTimezone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final Server _result;
          // moveToFirst is false when no row has id 1, which leads to the null result below
          // instead of an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpPort;
            // Ports are read as long to match the Server constructor, while id is read as int.
            _tmpPort = _cursor.getLong(_cursorIndexOfPort);
            final long _tmpHttpsPort;
            _tmpHttpsPort = _cursor.getLong(_cursorIndexOfHttpsPort);
            final String _tmpServerProtocol;
            _tmpServerProtocol = _cursor.getString(_cursorIndexOfServerProtocol);
            final long _tmpRtmpPort;
            _tmpRtmpPort = _cursor.getLong(_cursorIndexOfRtmpPort);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            _result = new Server(_tmpId,_tmpUrl,_tmpPort,_tmpHttpsPort,_tmpServerProtocol,_tmpRtmpPort,_tmpTimezone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failure while mapping does not leave it open.
          // This statement serves only this call, so it is released here as well.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
