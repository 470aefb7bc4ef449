/*
 * Maps the rows of one category's paged Series query into Series objects, one page at a time.
 * Room's limit/offset paging base class runs the already-bound query for each window of rows and
 * calls convertRows with the cursor. convertRows finds each column by name and builds Series
 * values in cursor order. The base class also watches the named tables, so a write to them
 * invalidates this source, and a new one must be created to see fresh data.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welbera.dataprovider.models.Series;

import java.util.ArrayList;
import java.util.List;

class CategorySeriesDataSource extends androidx.room.paging.LimitOffsetDataSource<Series> {
    CategorySeriesDataSource(androidx.paging.DataSource.Factory<Integer, Series>  factory, RoomDatabase _db, RoomSQLiteQuery _statement, boolean _inTransaction, String... tableNames){
        // The table names passed on here drive invalidation; the category filter is already bound
        // inside the statement, so this class never sees the category id.
        super(_db, _statement, _inTransaction, tableNames);
    }

    @Override
    protected List<Series> convertRows(Cursor _cursor) {
        // Columns are resolved by name against the result set, which keeps the mapping independent
        // of column order in SELECT *; if a column is absent the lookup throws rather than
        // silently misreading.
        final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "num");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
        final int _cursorIndexOfCover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
        final int _cursorIndexOfPlot = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
        final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
        final int _cursorIndexOfDirector = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "director");
        final int _cursorIndexOfGenre = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
        final int _cursorIndexOfReleaseDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
        final int _cursorIndexOfLastModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfYoutubeTrailer = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeTrailer");
        final int _cursorIndexOfEpisodeRunTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episodeRunTime");
        // Pre-sizing to getCount matches the page window: a window requested as LIMIT 20 OFFSET 40
        // has at most 20 rows, so the list needs no resize.
        final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
        // Rows are added in the order the query's ORDER BY lastModified returns them, so the list
        // keeps that order; a page with no rows produces an empty list.
        while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final int _tmpLastModified;
            _tmpLastModified = _cursor.getInt(_cursorIndexOfLastModified);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final int _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getInt(_cursorIndexOfEpisodeRunTime);
            // Values go to the constructor positionally, in the same order as the reads above;
            // keep both in step with the Series constructor when fields change.
            _item = new Series(_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpCategoryId,_tmpYoutubeTrailer,_tmpEpisodeRunTime);
            _result.add(_item);
        }
        return _result;
    }
}
