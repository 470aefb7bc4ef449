package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Movie;

import java.util.List;

/**
 * Turns rows of the per-category query into Movie objects. The categoryId filter is already bound
 * in the statement.
 */
class CategoryMoviesDataSource extends androidx.room.B.a_2<Movie> {
    CategoryMoviesDataSource(d.o.f_2.a_2<Integer, Movie> factory, androidx.room.m_2 database, androidx.room.u statement, boolean inTransaction, java.lang.String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<Movie> k(Cursor cursor) {
        // Positions are found by column name once, before any row is read, so a change in column
        // order does not break the mapping.
        final int _cursorIndexOfStreamId = d.l.a_2.c(cursor, "streamId");
        final int _cursorIndexOfNum = d.l.a_2.c(cursor, "num");
        final int _cursorIndexOfName = d.l.a_2.c(cursor, "name");
        final int _cursorIndexOfStreamType = d.l.a_2.c(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = d.l.a_2.c(cursor, "streamIcon");
        final int _cursorIndexOfRating = d.l.a_2.c(cursor, "rating");
        final int _cursorIndexOfAdded = d.l.a_2.c(cursor, "added");
        final int _cursorIndexOfCategoryId = d.l.a_2.c(cursor, "categoryId");
        final int _cursorIndexOfContainerExtension = d.l.a_2.c(cursor, "containerExtension");
        // Sized from getCount(). With no movie in the category the list is empty rather than null.
        final java.util.ArrayList<Movie> _result = new java.util.ArrayList<Movie>(cursor.getCount());
        // Insertion order matches the cursor, preserving newest-first by added.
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
            // The argument order mirrors the INSERT column list, so a new Movie field must be
            // added in both places.
            _item = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
            _result.add(_item);
        }
        return _result;
    }
}
