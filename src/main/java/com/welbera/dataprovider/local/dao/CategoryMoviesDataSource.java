/*
 * Maps pages of the category-filtered Movie query into Movie objects for paging.
 * MovieDaoImpl.pagedMoviesByCategory binds the category id into the statement before handing it
 * over. The Room superclass then adds a limit and an offset for each page and calls convertRows
 * with the cursor. The row mapping matches the unfiltered movie source column for column.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.List;

class CategoryMoviesDataSource extends androidx.room.paging.LimitOffsetDataSource<Movie> {
    /**
     * Registers the watched tables with the superclass. Inserting or replacing any Movie row
     * invalidates the current source, and the pager asks the factory for a fresh one.
     */
    CategoryMoviesDataSource(androidx.paging.DataSource.Factory<Integer, Movie> factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, java.lang.String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<Movie> convertRows(Cursor cursor) {
        // Indexes are looked up by column name, not by position, so the column order of SELECT *
        // does not matter, but a missing column throws.
        final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
        final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "rating");
        final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added");
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int _cursorIndexOfContainerExtension = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "containerExtension");
        // The capacity is the row count of this page only, not of the whole category.
        final java.util.ArrayList<Movie> _result = new java.util.ArrayList<Movie>(cursor.getCount());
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
            // The nine values are passed by position. Several neighbouring values share a type,
            // such as the four strings, so swapping two of them would still compile but would mix
            // up the fields.
            _item = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
            _result.add(_item);
        }
        return _result;
    }
}
