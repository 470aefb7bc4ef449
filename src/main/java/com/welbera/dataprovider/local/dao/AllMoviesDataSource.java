/*
 * Turns each page of rows from the full Movie query into Movie objects for the paging library.
 * Room's LimitOffsetDataSource runs the statement with a limit and an offset for each page and
 * passes the resulting cursor to convertRows. MovieDaoImpl.pagedMovies creates one of these each
 * time its factory is asked. Column indexes are resolved by name once per page, and then every row
 * is read in the order the Movie constructor takes its arguments.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.List;

class AllMoviesDataSource extends androidx.room.paging.LimitOffsetDataSource<Movie> {
    AllMoviesDataSource(androidx.paging.DataSource.Factory<Integer, Movie> factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, java.lang.String... tables) {
        // The superclass takes the statement and the names of the tables to watch. A write to any
        // listed table invalidates this source, and the pager then builds a new one from the
        // factory.
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<Movie> convertRows(Cursor cursor) {
        // getColumnIndexOrThrow throws if the result lacks the column. Renaming a Movie column
        // without changing it here therefore fails at the first page load instead of reading the
        // wrong column.
        final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
        final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rating");
        final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added");
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int _cursorIndexOfContainerExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "containerExtension");
        // Sized to the rows in this page, for example 20 for a page of 20, so the list never has
        // to grow while it fills.
        final java.util.ArrayList<Movie> _result = new java.util.ArrayList<Movie>(cursor.getCount());
        // The cursor starts before its first row, so moveToNext visits every row. An empty page
        // yields an empty list.
        while(cursor.moveToNext()) {
            final Movie _item;
            final int _tmpStreamId;
            _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
            final int _tmpNum;
            _tmpNum = cursor.getInt(_cursorIndexOfNum);
            final java.lang.String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final java.lang.String _tmpStreamType;
            _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
            final java.lang.String _tmpStreamIcon;
            _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
            final java.lang.String _tmpRating;
            _tmpRating = cursor.getString(_cursorIndexOfRating);
            final long _tmpAdded;
            _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
            final int _tmpCategoryId;
            _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
            final java.lang.String _tmpContainerExtension;
            _tmpContainerExtension = cursor.getString(_cursorIndexOfContainerExtension);
            // Arguments follow the same field order as the INSERT column list in MovieDaoImpl.
            _item = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
            _result.add(_item);
        }
        return _result;
    }
}
