package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Movie DAO over `database`. The paged queries name only the Movie table, and the writes go
 * through insertAdapter.
 */
public final class MovieDao2 extends MovieDao {
    final androidx.room.m_2 database;

    final androidx.room.g_2<Movie> insertAdapter;

    public MovieDao2(final androidx.room.m_2 database) {
        this.database = database;
        this.insertAdapter = new androidx.room.g_2<Movie>(database) {
            @Override
            public String b() {
                // The column order here fixes the placeholder order in d(), so position n binds
                // the nth listed column. INSERT OR REPLACE replaces a row that clashes on a unique
                // or primary key instead of failing.
                return "INSERT OR REPLACE INTO `Movie` (`streamId`,`num`,`name`,`streamType`,`streamIcon`,`rating`,`added`,`categoryId`,`containerExtension`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.q.a.g_2 stmt, Movie value) {
                // Positions are 1-based. streamId, num, added and categoryId are always bound as
                // numbers. Each string field binds SQL NULL when absent, so bindString never
                // receives null.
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
                stmt.bindLong(7, value.getAdded());
                stmt.bindLong(8, value.getCategoryId());
                if (value.getContainerExtension() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContainerExtension());
                }
            }
        };
        new androidx.room.f_2<Movie>(database) {
            @Override
            public String b() {
                return "DELETE FROM `Movie` WHERE `streamId` = ?";
            }
        }
        ;
    }

    @Override
    public Object runInTransaction(final j.u.b.p<? super BaseDao<Movie>, ? super j.r.d_2<? super j.m_2>, ?> block,
            j.r.d_2<? super j.m_2> $completion) {
        // The block receives this DAO, so every call it makes goes to the same database.
        return androidx.room.d_2.f(database, new j.u.b.l_2<j.r.d_2<? super j.m_2>, Object>() {
            @Override
            public Object e(final j.r.d_2<? super j.m_2> __cont) {
                Object result = block.a(MovieDao2.this, __cont);
                // Completes with Unit unless the block suspended
                return result != j.r.h.a_2.COROUTINE_SUSPENDED ? j.m_2.a : result;
            }
        }
        , $completion);
    }

    @Override
    public Object insert(final Movie item, j.r.d_2<? super Long> $completion) {
        return androidx.room.c_2.b(database, true, new MovieInsertTask(this, item), $completion);
    }

    @Override
    public Object insertAll(final Collection<? extends Movie> movies,
            j.r.d_2<? super j.m_2> $completion) {
        return androidx.room.c_2.b(database, true, new Callable<j.m_2>() {
            @Override
            public j.m_2 call() {
                // g() sits in finally, so it runs even if an item throws. t() is reached only
                // after the whole collection has been passed to e().
                database.c();
                try {
                    insertAdapter.e(movies);
                    database.t();
                    return j.m_2.a;
                } finally {
                    database.g();
                }
            }
        }
        , $completion);
    }

    @Override
    public Object findById(final int streamId, j.r.d_2<? super Movie> $completion) {
        // streamId is bound once, outside call(), so every run of this Callable queries the same
        // id.
        final String _sql = "SELECT * FROM Movie WHERE streamId=?";
        final androidx.room.u _statement = androidx.room.u.d(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, streamId);
        return androidx.room.c_2.b(database, false, new Callable<Movie>() {
            @Override
            public Movie call() {
                final Cursor _cursor = androidx.room.C.b.b(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfStreamId = d.l.a_2.c(_cursor, "streamId");
                    final int _cursorIndexOfNum = d.l.a_2.c(_cursor, "num");
                    final int _cursorIndexOfName = d.l.a_2.c(_cursor, "name");
                    final int _cursorIndexOfStreamType = d.l.a_2.c(_cursor, "streamType");
                    final int _cursorIndexOfStreamIcon = d.l.a_2.c(_cursor, "streamIcon");
                    final int _cursorIndexOfRating = d.l.a_2.c(_cursor, "rating");
                    final int _cursorIndexOfAdded = d.l.a_2.c(_cursor, "added");
                    final int _cursorIndexOfCategoryId = d.l.a_2.c(_cursor, "categoryId");
                    final int _cursorIndexOfContainerExtension = d.l.a_2.c(_cursor, "containerExtension");
                    final Movie _result;
                    // Only the first row is read. With no matching row the method completes with
                    // null.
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
                    // The cursor is closed before k() on the statement, and both run even if
                    // reading a row throws.
                    _cursor.close();
                    _statement.k();
                }
            }
        }
        , $completion);
    }

    @Override
    public d.o.f_2.a_2<Integer, Movie> pagedMovies() {
        // Newest first by added. Rows with equal added have no fixed relative order.
        final String _sql = "SELECT * FROM Movie ORDER BY added DESC";
        final androidx.room.u _statement = androidx.room.u.d(_sql, 0);
        return new d.o.f_2.a_2<Integer, Movie>() {
            @Override
            public d.o.f_2<Integer, Movie> a() {
                // Each call to a() builds a new data source over the same _statement.
                return new AllMoviesDataSource(this, database, _statement, false, new String[]{"Movie"});
            }
        }
        ;
    }

    @Override
    public d.o.f_2.a_2<Integer, Movie> pagedMoviesByCategory(final int categoryId) {
        // categoryId is bound once, when pagedMoviesByCategory runs, so every data source from
        // this factory shares that value.
        final String _sql = "SELECT * FROM Movie WHERE categoryId=? ORDER BY added DESC";
        final androidx.room.u _statement = androidx.room.u.d(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        return new d.o.f_2.a_2<Integer, Movie>() {
            @Override
            public d.o.f_2<Integer, Movie> a() {
                return new CategoryMoviesDataSource(this, database, _statement, false, new String[]{"Movie"});
            }
        }
        ;
    }
}
