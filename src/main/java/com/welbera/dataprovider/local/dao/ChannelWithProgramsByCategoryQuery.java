/*
 * Builds each page of channels with their programs for pagedChannelsWithProgramsByCategory.
 * convertRows reads the page cursor twice. The first pass collects the distinct non-null
 * epgChannelId values as keys with empty lists, and ChannelDaoImpl.attachPrograms then fills those
 * lists with one query per batch of keys. The second pass builds a ChannelWithPrograms for each
 * row around the list for its key, so channels that share an epgChannelId share one list object.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.welbera.dataprovider.models.ChannelWithPrograms;
import com.welbera.dataprovider.models.Program;

import java.util.List;

class ChannelWithProgramsByCategoryQuery extends LimitOffsetDataSource<ChannelWithPrograms> {
    /**
     * Used only to reach attachPrograms, which runs on the DAO's database.
     */
    final ChannelDaoImpl dao;

    ChannelWithProgramsByCategoryQuery(ChannelDaoImpl dao, RoomDatabase __db, RoomSQLiteQuery __statement, boolean __inTransaction, String... __tableNames) {
        super(__db, __statement, __inTransaction, __tableNames);
        this.dao = dao;
    }

    @Override
    protected List<ChannelWithPrograms> convertRows(final Cursor cursor) {
        final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
        final int _cursorIndexOfStreamNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "num");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
        final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "added");
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
        final int _cursorIndexOfHasArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
        final int _cursorIndexOfArchiveDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
        // The key is an epgChannelId and the value is the program list that attachPrograms appends
        // to. The map lives only for this page.
        final androidx.collection.ArrayMap<String, java.util.ArrayList<Program>> _collectionPrograms = new androidx.collection.ArrayMap<String, java.util.ArrayList<Program>>();
        while (cursor.moveToNext()) {
            // Null epgChannelId values do not become keys, so those channels get no programs.
            // Example: rows with a, b, a and null give the keys a and b.
            if (! cursor.isNull(_cursorIndexOfEpgChannelId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfEpgChannelId);
                // A key already seen keeps its existing list, so a repeated epgChannelId adds no
                // second entry.
                if (_collectionPrograms.get(_tmpKey) == null) {
                    _collectionPrograms.put(_tmpKey, new java.util.ArrayList<Program>());
                }
            }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts at row one.
        // Without this, the second loop would read nothing.
        cursor.moveToPosition(-1);
        // Programs are loaded only after all keys are known, so one query covers the whole page
        // rather than one query per channel.
        dao.attachPrograms(_collectionPrograms);
        final java.util.ArrayList<ChannelWithPrograms> _res = new java.util.ArrayList<ChannelWithPrograms>(cursor.getCount());
        while(cursor.moveToNext()) {
            final String _tmpKey_1;
            if (! cursor.isNull(_cursorIndexOfEpgChannelId)) {
                _tmpKey_1 = cursor.getString(_cursorIndexOfEpgChannelId);
            }
            else {
                _tmpKey_1 = null;
            }
            // In the a, b, a, null example, the two a channels get the same list and the null
            // channel gets a new empty one.
            java.util.ArrayList<Program> _tmpProgramsCollection = null;
            if (_tmpKey_1 != null) {
                _tmpProgramsCollection = _collectionPrograms.get(_tmpKey_1);
            }
            if(_tmpProgramsCollection == null) {
                _tmpProgramsCollection = new java.util.ArrayList<Program>();
            }
            // The list passed in is the map's own list, not a copy made here.
            final ChannelWithPrograms _item = new ChannelWithPrograms(_tmpProgramsCollection);
            final int _tmpStreamId;
            _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
            _item.setStreamId(_tmpStreamId);
            final int _tmpNum;
            _tmpNum = cursor.getInt(_cursorIndexOfStreamNum);
            _item.setNum(_tmpNum);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpStreamType;
            _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
            _item.setStreamType(_tmpStreamType);
            final String _tmpStreamIcon;
            _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
            _item.setStreamIcon(_tmpStreamIcon);
            final long _tmpAdded;
            _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
            _item.setAdded(_tmpAdded);
            final long _tmpCategoryId;
            _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpEpgChannelId;
            _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
            _item.setEpgChannelId(_tmpEpgChannelId);
            final int _tmpTvArchive;
            _tmpTvArchive = cursor.getInt(_cursorIndexOfHasArchive);
            _item.setTvArchive(_tmpTvArchive);
            final int _tmpTvArchiveDuration;
            _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfArchiveDuration);
            _item.setTvArchiveDuration(_tmpTvArchiveDuration);
            _res.add(_item);
        }
        return _res;
    }
}
