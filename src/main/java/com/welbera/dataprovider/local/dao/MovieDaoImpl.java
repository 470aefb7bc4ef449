/*
 * Stores and reads Movie rows through Room, implementing the abstract MovieDao contract. Writes go
 * through one insertion adapter built in the constructor, and both the single insert (through
 * MovieInsertTask) and insertAll use it inside their own transactions. Reads are either a suspend
 * lookup by stream id or paging factories whose data sources map rows back into Movie objects. The
 * suspend methods take a Continuation and return either their value or the coroutine suspension
 * marker, so Kotlin callers use them as suspend functions.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class MovieDaoImpl extends MovieDao {
    /**
     * Package-private rather than private, so MovieInsertTask can begin and end transactions on
     * the same database.
     */
    final androidx.room.RoomDatabase database;

    /**
     * Package-private so MovieInsertTask can call insertAndReturnId on it. The insert and
     * insertAll paths share this adapter, so both write exactly the same column list.
     */
    final androidx.room.EntityInsertionAdapter<Movie> insertAdapter;

    public MovieDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Movie>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder order in bind, so position n binds
                // the nth listed column. INSERT OR REPLACE replaces a row that clashes on a unique
                // or primary key instead of failing.
                return "INSERT OR REPLACE INTO `Movie` (`streamId`,`num`,`name`,`streamType`,`streamIcon`,`rating`,`added`,`categoryId`,`containerExtension`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Movie value) {
                // Integer fields are widened to long for bindLong. The nullable text fields below
                // bind SQL NULL when their getter returns null instead of passing null to
                // bindString.
                stmt.bindLong(1, value.getStreamId());
                stmt.bindLong(2, value.getNum());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getStreamType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStreamType());
                }
                if (value.getStreamIcon() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStreamIcon());
                }
                if (value.getRating() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRating());
                }
                // added is stored as a long and is the column the paging queries sort on.
                stmt.bindLong(7, value.getAdded());
                stmt.bindLong(8, value.getCategoryId());
                if (value.getContainerExtension() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContainerExtension());
                }
            }
        };
    }

    @Override
    public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<Movie>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // withTransaction runs the suspend block inside one database transaction. The block
        // receives this DAO, so the inserts it makes commit or roll back together.
        return androidx.room.RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
            @Override
            public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> __cont) {
                Object result = block.invoke(MovieDaoImpl.this, __cont);
                // Completes with Unit unless the block suspended
                return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
            }
        }
        , $completion);
    }

    @Override
    public Object insert(final Movie item, kotlin.coroutines.Continuation<? super Long> $completion) {
        // The true flag marks a write that runs in a transaction. The coroutine resumes with the
        // row id that MovieInsertTask gets from insertAndReturnId.
        return androidx.room.CoroutinesRoom.execute(database, true, new MovieInsertTask(this, item), $completion);
    }

    @Override
    public Object insertAll(final Collection<? extends Movie> movies,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // endTransaction sits in finally, so it runs even if an item throws.
                // setTransactionSuccessful is reached only after the whole collection is inserted.
                database.beginTransaction();
                try {
                    // Inserts every movie with the same statement. Because of INSERT OR REPLACE,
                    // if two items in the collection clash on a key, the later item's values
                    // replace the earlier ones.
                    insertAdapter.insert(movies);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
        , $completion);
    }

    @Override
    public Object findById(final int streamId, kotlin.coroutines.Continuation<? super Movie> $completion) {
        // The single placeholder is filled with bindLong below, so the int streamId is compared as
        // an integer.
        final String _sql = "SELECT * FROM Movie WHERE streamId=?";
        // acquire takes a pooled statement sized for one argument, and the finally block in call
        // releases it after the read.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, streamId);
        // false means this read is not wrapped in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Movie>() {
            @Override
            public Movie call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
                    final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
                    final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
                    final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "added");
                    final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfContainerExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
                    final Movie _result;
                    // Only the first matching row is read. When no row has this streamId, the
                    // result is null, so callers receive a nullable Movie.
                    if(_cursor.moveToFirst()) {
                        final int _tmpStreamId;
                        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
                        final int _tmpNum;
                        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpStreamType;
                        _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
                        final String _tmpStreamIcon;
                        _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
                        final String _tmpRating;
                        _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        final long _tmpAdded;
                        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpContainerExtension;
                        _tmpContainerExtension = _cursor.getString(_cursorIndexOfContainerExtension);
                        _result = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, and both run even if
                    // reading a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }
        , $completion);
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, Movie> pagedMovies() {
        // Rows come back with the highest added value first. Paging then cuts this ordered result
        // into limit and offset pages, so with a page size of 20 the second page holds rows 21 to
        // 40 in this order.
        final String _sql = "SELECT * FROM Movie ORDER BY added DESC";
        // Takes no bind arguments. The statement is created once here and is handed to every data
        // source this factory makes.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return new androidx.paging.DataSource.Factory<Integer, Movie>() {
            @Override
            public androidx.paging.DataSource<Integer, Movie> create() {
                // Each call to create builds a new data source over the same _statement.
                return new AllMoviesDataSource(this, database, _statement, false, new String[]{"Movie"});
            }
        }
        ;
    }

    @Override
    public androidx.paging.DataSource.Factory<Integer, Movie> pagedMoviesByCategory(final int categoryId) {
        final String _sql = "SELECT * FROM Movie WHERE categoryId=? ORDER BY added DESC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The category id is bound once, when the factory is made. Paging a different category
        // needs a new call to pagedMoviesByCategory.
        _statement.bindLong(_argIndex, categoryId);
        return new androidx.paging.DataSource.Factory<Integer, Movie>() {
            @Override
            public androidx.paging.DataSource<Integer, Movie> create() {
                // Only the Movie table is watched, so any Movie write refreshes the source,
                // including writes to rows in other categories.
                return new CategoryMoviesDataSource(this, database, _statement, false, new String[]{"Movie"});
            }
        }
        ;
    }
}
