package com.welbera.dataprovider.local.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.welbera.dataprovider.models.Series;

import java.util.Collection;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SeriesDao_Impl extends SeriesDao {
  final RoomDatabase database;

  final EntityInsertionAdapter<Series> seriesInsertionAdapter;

  public SeriesDao_Impl(RoomDatabase database) {
    this.database = database;
    this.seriesInsertionAdapter = new EntityInsertionAdapter<Series>(database) {
      @Override
      public String b() {
        // With REPLACE, a row that collides with an existing key overwrites that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `Series` (`num`,`name`,`seriesId`,`cover`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`categoryId`,`youtubeTrailer`,`episodeRunTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 14 follow the column list above. Reordering either side shifts values
      // into the wrong columns without any error.
      @Override
      public void d(d.q.a.g_2 stmt, Series value) {
        stmt.bindLong(1, value.getNum());
        // Nullable text fields become SQL NULL. Numeric fields are always bound as plain values.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSeriesId());
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getPlot() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlot());
        }
        if (value.getCast() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDirector());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGenre());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReleaseDate());
        }
        stmt.bindLong(10, value.getLastModified());
        stmt.bindLong(11, value.getRating());
        stmt.bindLong(12, value.getCategoryId());
        if (value.getYoutubeTrailer() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYoutubeTrailer());
        }
        stmt.bindLong(14, value.getEpisodeRunTime());
      }
    };
    new EntityDeletionOrUpdateAdapter<Series>(database) {
      @Override
      public String b() {
        return "DELETE FROM `Series` WHERE `seriesId` = ?";
      }
    };
  }

  @Override
  public Object runInTransaction(final j.u.b.p<? super BaseDao<Series>, ? super j.r.d_2<? super j.m_2>, ?> block,
      j.r.d_2<? super j.m_2> $completion) {
    return RoomDatabaseKt.f(database, new j.u.b.l_2<j.r.d_2<? super j.m_2>, Object>() {
      @Override
      public Object e(final j.r.d_2<? super j.m_2> continuation) {
        // Runs the block on this DAO; yields Unit unless the block suspended.
        Object result = block.a(SeriesDao_Impl.this, continuation);
        return result != j.r.h.a_2.COROUTINE_SUSPENDED ? j.m_2.a : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final Series obj, j.r.d_2<? super Long> $completion) {
    return CoroutinesRoom.b(database, true, new InsertSeriesCallable(this,obj),$completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Series> series,
      j.r.d_2<? super j.m_2> $completion) {
    return CoroutinesRoom.b(database, true, new Callable<j.m_2>() {
      @Override
      public j.m_2 call() {
        // g() sits in finally, so it runs even when the batch insert throws. t() is reached only
        // after every row was inserted.
        database.c();
        try {
          seriesInsertionAdapter.e(series);
          database.t();
          return j.m_2.a;
        } finally {
          database.g();
        }
      }
    }, $completion);
  }

  @Override
  public d.o.f_2.a_2<Integer, Series> getAllSeries() {
    // Rows are ordered by ascending lastModified, so the oldest-modified series come first.
    final String _sql = "SELECT * FROM Series ORDER BY lastModified";
    // This one statement is shared by every data source the returned factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
    return new d.o.f_2.a_2<Integer, Series>() {
      @Override
      public d.o.f_2<Integer, Series> a(
          ) {
        return new AllSeriesDataSource(this,database,_statement, false,"Series");
          }
    };
  }

  @Override
  public d.o.f_2.a_2<Integer, Series> getSeriesByCategory(final int categoryId) {
    final String _sql = "SELECT * FROM Series WHERE categoryId=? ORDER BY lastModified";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    // The category id is bound once, here. Every data source from this factory reuses the same
    // statement and id, so another category needs a new getSeriesByCategory call.
    _statement.bindLong(_argIndex, categoryId);
    return new d.o.f_2.a_2<Integer, Series>() {
      @Override
      public d.o.f_2<Integer, Series> a(
          ) {
        return new CategorySeriesDataSource(this,database,_statement, false,"Series");
          }
    };
  }
}
