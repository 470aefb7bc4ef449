package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welbera.dataprovider.models.Series;

import java.util.ArrayList;
import java.util.List;

class CategorySeriesDataSource extends androidx.room.B.a_2<Series> {
    CategorySeriesDataSource(d.o.f_2.a_2<Integer, Series>  factory, RoomDatabase _db, RoomSQLiteQuery _statement, boolean _inTransaction, String... tableNames){
        super(_db, _statement, _inTransaction, tableNames);
    }

    /**
     * Rows arrive already filtered by categoryId. An empty cursor gives an empty list.
     */
    @Override
    protected List<Series> k(Cursor _cursor) {
        // Indexes are looked up by column name once, before the loop, so the column order of
        // SELECT * does not matter.
        final int _cursorIndexOfNum = d.l.a_2.c(_cursor, "num");
        final int _cursorIndexOfName = d.l.a_2.c(_cursor, "name");
        final int _cursorIndexOfSeriesId = d.l.a_2.c(_cursor, "seriesId");
        final int _cursorIndexOfCover = d.l.a_2.c(_cursor, "cover");
        final int _cursorIndexOfPlot = d.l.a_2.c(_cursor, "plot");
        final int _cursorIndexOfCast = d.l.a_2.c(_cursor, "cast");
        final int _cursorIndexOfDirector = d.l.a_2.c(_cursor, "director");
        final int _cursorIndexOfGenre = d.l.a_2.c(_cursor, "genre");
        final int _cursorIndexOfReleaseDate = d.l.a_2.c(_cursor, "releaseDate");
        final int _cursorIndexOfLastModified = d.l.a_2.c(_cursor, "lastModified");
        final int _cursorIndexOfRating = d.l.a_2.c(_cursor, "rating");
        final int _cursorIndexOfCategoryId = d.l.a_2.c(_cursor, "categoryId");
        final int _cursorIndexOfYoutubeTrailer = d.l.a_2.c(_cursor, "youtubeTrailer");
        final int _cursorIndexOfEpisodeRunTime = d.l.a_2.c(_cursor, "episodeRunTime");
        // The list is sized to the full row count, so it does not regrow while being filled.
        final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
        while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            final String _tmpName;
            // Text columns may come back null. They are passed on unchanged.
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
            // Arguments follow the Series constructor order, which matches the insert column list.
            // Swapping two values of the same type still compiles but stores the wrong fields.
            _item = new Series(_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpCategoryId,_tmpYoutubeTrailer,_tmpEpisodeRunTime);
            _result.add(_item);
        }
        return _result;
    }
}
