/*
 * Implements the Series DAO on a Room database. Inserts go through an INSERT OR REPLACE statement
 * inside explicit transactions, and reads come back as paging factories. Single inserts delegate
 * to InsertSeriesCallable, which reaches into the package-visible database and adapter fields,
 * while batch inserts run an inline callable. Both writes are scheduled with
 * CoroutinesRoom.execute, so they run off the caller's thread and resume the given continuation.
 * Each paging factory builds a fresh data source on every create call, all over one query
 * statement acquired when the factory is requested.
 */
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
  /**
   * Package-visible so the insert callables can open and end transactions on the same database
   * this DAO uses.
   */
  final RoomDatabase database;

  /**
   * Shared by single and batch inserts; package-visible so InsertSeriesCallable can use it.
   */
  final EntityInsertionAdapter<Series> seriesInsertionAdapter;

  public SeriesDao_Impl(RoomDatabase database) {
    this.database = database;
    this.seriesInsertionAdapter = new EntityInsertionAdapter<Series>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key or unique constraint is removed and the new
        // values written, so re-inserting a series replaces it instead of failing.
        return "INSERT OR REPLACE INTO `Series` (`num`,`name`,`seriesId`,`cover`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`categoryId`,`youtubeTrailer`,`episodeRunTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Series value) {
        // Placeholders are 1-based and follow the column list above; ints go through bindLong, and
        // each nullable string takes bindNull so bindString is never handed null.
        stmt.bindLong(1, value.getNum());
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
  }

  @Override
  public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<Series>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the block on this DAO; yields Unit unless the block suspended.
        Object result = block.invoke(SeriesDao_Impl.this, continuation);
        // Passing the suspension marker through tells withTransaction the block is still running;
        // any other return value of the block is discarded.
        return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final Series obj, kotlin.coroutines.Continuation<? super Long> $completion) {
    // The true flag marks this as a transactional write for Room's coroutine executor; the
    // resulting Long is the row id from insertAndReturnId.
    return CoroutinesRoom.execute(database, true, new InsertSeriesCallable(this,obj),$completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Series> series,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() {
        // endTransaction sits in finally, so it runs even when the batch insert throws.
        // setTransactionSuccessful is reached only after every row was inserted.
        database.beginTransaction();
        try {
          // The adapter binds and runs its statement once per element; an empty collection just
          // commits an empty transaction.
          seriesInsertionAdapter.insert(series);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Series> getAllSeries() {
    // Ascending by lastModified, so rows with the smallest lastModified come first in the paged
    // list.
    final String _sql = "SELECT * FROM Series ORDER BY lastModified";
    // Acquired once per factory with no arguments, so every data source this factory creates runs
    // the same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.paging.DataSource.Factory<Integer, Series>() {
      @Override
      public androidx.paging.DataSource<Integer, Series> create(
          ) {
        // Each call returns a new data source; when the old one is invalidated by a write to
        // Series, paging calls create again.
        return new AllSeriesDataSource(this,database,_statement, false,"Series");
          }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Series> getSeriesByCategory(final int categoryId) {
    final String _sql = "SELECT * FROM Series WHERE categoryId=? ORDER BY lastModified";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category is bound once here, so every source created by this factory filters on it;
    // getSeriesByCategory(7), for example, always pages rows with categoryId 7.
    _statement.bindLong(_argIndex, categoryId);
    return new androidx.paging.DataSource.Factory<Integer, Series>() {
      @Override
      public androidx.paging.DataSource<Integer, Series> create(
          ) {
        return new CategorySeriesDataSource(this,database,_statement, false,"Series");
          }
    };
  }
}
