/*
 * Builds each page of the category-ordered channel list for pagedChannelsWithPrograms, attaching
 * each channel's programs. The page cursor comes from a join of Channel and Category. convertRows
 * gathers the page's distinct non-null epgChannelId values, has ChannelDaoImpl.attachPrograms fill
 * one program list per value, and rewinds. It then creates a ChannelWithPrograms for each row,
 * wrapping its key's list, and copies the Channel fields from the row, with categoryId read and
 * set twice.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.welbera.dataprovider.models.ChannelWithPrograms;
import com.welbera.dataprovider.models.Program;

import java.util.List;

class ChannelWithProgramsJoinedCategoryQuery extends LimitOffsetDataSource<ChannelWithPrograms> {
    /**
     * attachPrograms is reached through this reference; the DAO passes itself when the factory
     * creates the source.
     */
    final ChannelDaoImpl dao;

    ChannelWithProgramsJoinedCategoryQuery(ChannelDaoImpl dao, RoomDatabase __db, RoomSQLiteQuery __statement, boolean __inTransaction, String... __tableNames) {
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
        // The joined result has a categoryId column from both Channel and Category. The name
        // lookup picks one of them, and the join condition makes their values equal on every row.
        final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
        final int _cursorIndexOfHasArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
        final int _cursorIndexOfArchiveDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
        // Same name and same cursor, so this index equals the one above.
        final int _cursorIndexOfCategoryId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
        // A per-page map from epgChannelId to the list that attachPrograms fills.
        final androidx.collection.ArrayMap<String, java.util.ArrayList<Program>> _collectionPrograms = new androidx.collection.ArrayMap<String, java.util.ArrayList<Program>>();
        while (cursor.moveToNext()) {
            // Rows with a null epgChannelId add no key and end up with an empty program list.
            if (! cursor.isNull(_cursorIndexOfEpgChannelId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfEpgChannelId);
                if (_collectionPrograms.get(_tmpKey) == null) {
                    _collectionPrograms.put(_tmpKey, new java.util.ArrayList<Program>());
                }
            }
        }
        // The first pass left the cursor after the last row. Moving to -1 puts it before the first
        // row, so the second pass sees every row again.
        cursor.moveToPosition(-1);
        // Runs one batch of program queries per page; for example, a page of 20 rows with 12
        // distinct keys runs a single query with 12 placeholders.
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
            // Looked up by the same key used in the first pass, so a non-null key always finds the
            // list created there.
            java.util.ArrayList<Program> _tmpProgramsCollection = null;
            if (_tmpKey_1 != null) {
                _tmpProgramsCollection = _collectionPrograms.get(_tmpKey_1);
            }
            // Covers null keys, each of which gets its own fresh empty list.
            if(_tmpProgramsCollection == null) {
                _tmpProgramsCollection = new java.util.ArrayList<Program>();
            }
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
            // Reads the same column index as _tmpCategoryId, so the second setCategoryId stores
            // the value already set.
            final long _tmpCategoryId_1;
            _tmpCategoryId_1 = cursor.getLong(_cursorIndexOfCategoryId_1);
            _item.setCategoryId(_tmpCategoryId_1);
            _res.add(_item);
        }
        return _res;
    }
}
