package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.SearchResult;

import java.util.List;

/**
 * Maps rows of the union search into SearchResult values. The factory argument is not passed to
 * the superclass.
 */
class SearchResultDataSource extends androidx.room.B.a_2<SearchResult> {
    SearchResultDataSource(d.o.f_2.a_2<Integer, SearchResult> factory, androidx.room.m_2 database, androidx.room.u statement, boolean inTransaction, java.lang.String... tables) {
        super(database, statement, inTransaction, tables);
    }

    @Override
    protected List<SearchResult> k(Cursor cursor) {
        // The names id, name, cover and type are the aliases from the search SELECT, not table
        // columns.
        final int _cursorIndexOfId = d.l.a_2.c(cursor, "id");
        final int _cursorIndexOfName = d.l.a_2.c(cursor, "name");
        final int _cursorIndexOfCover = d.l.a_2.c(cursor, "cover");
        final int _cursorIndexOfType = d.l.a_2.c(cursor, "type");
        // An empty cursor yields an empty list. Rows keep the name order of the query.
        final java.util.ArrayList<SearchResult> _result = new java.util.ArrayList<SearchResult>(cursor.getCount());
        while(cursor.moveToNext()) {
            final SearchResult _item;
            final int _tmpId;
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
