/*
 * Turns each page of the combined search query into SearchResult objects for the paging library.
 * Columns are found by the alias names that the search SQL gives them. This way id, name, cover
 * and type are read the same way whichever table a row came from.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.SearchResult;

import java.util.List;

class SearchResultDataSource extends androidx.room.paging.LimitOffsetDataSource<SearchResult> {
    SearchResultDataSource(androidx.paging.DataSource.Factory<Integer, SearchResult> factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery statement, boolean inTransaction, java.lang.String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<SearchResult> convertRows(Cursor cursor) {
        // Renaming an alias in the search SQL makes getColumnIndexOrThrow throw on the first page
        // load.
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfCover = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cover");
        final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final java.util.ArrayList<SearchResult> _result = new java.util.ArrayList<SearchResult>(cursor.getCount());
        while(cursor.moveToNext()) {
            final SearchResult _item;
            final int _tmpId;
            // id holds either a streamId or a seriesId depending on type, so id and type together
            // identify the row's source.
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final java.lang.String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final java.lang.String _tmpCover;
            _tmpCover = cursor.getString(_cursorIndexOfCover);
            final java.lang.String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            _item = new SearchResult(_tmpId,_tmpName,_tmpCover,_tmpType);
            _result.add(_item);
        }
        return _result;
    }
}
