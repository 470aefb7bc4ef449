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
  final RoomDatabase database;

  final EntityInsertionAdapter<Server> serverInsertionAdapter;

  public ServerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.serverInsertionAdapter = new EntityInsertionAdapter<Server>(database) {
      @Override
      public String b() {
        // With REPLACE, re-saving a server whose key already exists overwrites the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Server` (`id`,`url`,`port`,`httpsPort`,`serverProtocol`,`rtmpPort`,`timezone`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 7 follow the column list above. Port fields are always bound as numbers
      // and are never null.
      @Override
      public void d(d.q.a.g_2 stmt, Server value) {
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
    new EntityDeletionOrUpdateAdapter<Server>(database) {
      @Override
      public String b() {
        return "DELETE FROM `Server` WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object runInTransaction(final j.u.b.p<? super BaseDao<Server>, ? super j.r.d_2<? super j.m_2>, ?> block,
      j.r.d_2<? super j.m_2> $completion) {
    return RoomDatabaseKt.f(database, new j.u.b.l_2<j.r.d_2<? super j.m_2>, Object>() {
      @Override
      public Object e(final j.r.d_2<? super j.m_2> continuation) {
        // Runs the block on this DAO; yields Unit unless the block suspended.
        Object result = block.a(ServerDao_Impl.this, continuation);
        return result != j.r.h.a_2.COROUTINE_SUSPENDED ? j.m_2.a : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final Server obj, j.r.d_2<? super Long> $completion) {
    return CoroutinesRoom.b(database, true, new InsertServerCallable(this,obj),$completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Server> servers,
      j.r.d_2<? super j.m_2> $completion) {
    return CoroutinesRoom.b(database, true, new Callable<j.m_2>() {
      @Override
      public j.m_2 call() {
        database.c();
        try {
          serverInsertionAdapter.e(servers);
          database.t();
          return j.m_2.a;
        } finally {
          database.g();
        }
      }
    }, $completion);
  }

  @Override
  public Object getServer(j.r.d_2<? super Server> $completion) {
    // Only the row with id 1 is read, so a Server saved under any other id is never returned here.
    final String _sql = "SELECT * FROM Server WHERE id=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
    return CoroutinesRoom.b(database, false, new Callable<Server>() {
      @Override
      public Server call() {
        final Cursor _cursor = androidx.room.C.b.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = d.l.a_2.c(_cursor, "id");
          final int _cursorIndexOfUrl = d.l.a_2.c(_cursor, "url");
          final int _cursorIndexOfPort = d.l.a_2.c(_cursor, "port");
          final int _cursorIndexOfHttpsPort = d.l.a_2.c(_cursor, "httpsPort");
          final int _cursorIndexOfServerProtocol = d.l.a_2.c(_cursor, "serverProtocol");
          final int _cursorIndexOfRtmpPort = d.l.a_2.c(_cursor, "rtmpPort");
          final int _cursorIndexOfTimezone = d.l.a_2.c(_cursor, "timezone");
          final Server _result;
          // Only the first row is mapped. No matching row yields null rather than an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpPort;
            // Ports are read as long because the Server constructor takes the port values as long.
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
          // This statement serves only this call, so k() runs here as well.
          _cursor.close();
          _statement.k();
        }
      }
    }, $completion);
  }
}
