package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.List;

/**
 * Turns rows of the all-movies query into Movie objects. The table list goes to the superclass.
 */
class AllMoviesDataSource extends androidx.room.B.a_2<Movie> {
    AllMoviesDataSource(d.o.f_2.a_2<Integer, Movie> factory, androidx.room.m_2 database, androidx.room.u statement, boolean inTransaction, java.lang.String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<Movie> k(Cursor cursor) {
        // Column positions are resolved by name once per cursor, so the loop holds for any column
        // order that SELECT * yields.
        final int _cursorIndexOfStreamId = d.l.a_2.c(cursor, "streamId");
        final int _cursorIndexOfNum = d.l.a_2.c(cursor, "num");
        final int _cursorIndexOfName = d.l.a_2.c(cursor, "name");
        final int _cursorIndexOfStreamType = d.l.a_2.c(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = d.l.a_2.c(cursor, "streamIcon");
        final int _cursorIndexOfRating = d.l.a_2.c(cursor, "rating");
        final int _cursorIndexOfAdded = d.l.a_2.c(cursor, "added");
        final int _cursorIndexOfCategoryId = d.l.a_2.c(cursor, "categoryId");
        final int _cursorIndexOfContainerExtension = d.l.a_2.c(cursor, "containerExtension");
        // Capacity comes from the cursor's row count. An empty cursor gives an empty list, never
        // null.
        final java.util.ArrayList<Movie> _result = new java.util.ArrayList<Movie>(cursor.getCount());
        // Rows are added in cursor order, which keeps the ORDER BY added DESC order of the query.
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
            // Arguments follow the same field order as the INSERT column list in MovieDao2.
            _item = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
            _result.add(_item);
        }
        return _result;
    }
}
