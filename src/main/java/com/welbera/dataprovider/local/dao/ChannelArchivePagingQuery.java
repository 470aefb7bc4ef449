package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.welbera.dataprovider.models.Channel;

import java.util.List;

/**
 * Converts one page of archived channels (tvArchive != 0, ordered by num) into Channel objects.
 * The cursor holds only the rows for the current LIMIT/OFFSET window.
 */
class ChannelArchivePagingQuery extends LimitOffsetDataSource<Channel> {
    ChannelArchivePagingQuery(d.o.f_2.a_2<Integer, Channel> factory, RoomDatabase __db, RoomSQLiteQuery __statement, boolean __inTransaction, String... __tableNames) {
        super(__db, __statement, __inTransaction, __tableNames);
    }

    @Override
    protected List<Channel> convertRows(final Cursor cursor) {
        // Column indexes are looked up by name once per page and reused for every row, so the
        // column order of SELECT * does not matter.
        final int _cursorIndexOfStreamId = d.l.a_2.c(cursor, "streamId");
        final int _cursorIndexOfStreamNum = d.l.a_2.c(cursor, "num");
        final int _cursorIndexOfName = d.l.a_2.c(cursor, "name");
        final int _cursorIndexOfStreamType = d.l.a_2.c(cursor, "streamType");
        final int _cursorIndexOfStreamIcon = d.l.a_2.c(cursor, "streamIcon");
        final int _cursorIndexOfAdded = d.l.a_2.c(cursor, "added");
        final int _cursorIndexOfCategoryId = d.l.a_2.c(cursor, "categoryId");
        final int _cursorIndexOfEpgChannelId = d.l.a_2.c(cursor, "epgChannelId");
        final int _cursorIndexOfHasArchive = d.l.a_2.c(cursor, "tvArchive");
        final int _cursorIndexOfArchiveDuration = d.l.a_2.c(cursor, "tvArchiveDuration");
        // The list is sized to the page's row count, and the cursor is walked from its starting
        // position.
        final java.util.ArrayList<Channel> _res = new java.util.ArrayList<Channel>(cursor.getCount());
        while(cursor.moveToNext()) {
            final Channel _item;
            // Each row gets a new Channel. No program lists are attached in this query.
            _item = new Channel();
            final int _tmpStreamTypeName;
            _tmpStreamTypeName = cursor.getInt(_cursorIndexOfStreamId);
            _item.r(_tmpStreamTypeName);
            final int _tmpStreamQuality;
            _tmpStreamQuality = cursor.getInt(_cursorIndexOfStreamNum);
            _item.p(_tmpStreamQuality);
            final String _tmpContainerExtension;
            _tmpContainerExtension = cursor.getString(_cursorIndexOfName);
            _item.o(_tmpContainerExtension);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfStreamType);
            _item.s(_tmpName);
            final String _tmpStreamTypeStream;
            _tmpStreamTypeStream = cursor.getString(_cursorIndexOfStreamIcon);
            _item.q(_tmpStreamTypeStream);
            final long _tmpStreamIconTimestamp;
            _tmpStreamIconTimestamp = cursor.getLong(_cursorIndexOfAdded);
            _item.l(_tmpStreamIconTimestamp);
            final long _tmpAdded;
            _tmpAdded = cursor.getLong(_cursorIndexOfCategoryId);
            _item.m(_tmpAdded);
            final String _tmpCategoryId;
            _tmpCategoryId = cursor.getString(_cursorIndexOfEpgChannelId);
            _item.n(_tmpCategoryId);
            final int _tmpEpgChannelId;
            _tmpEpgChannelId = cursor.getInt(_cursorIndexOfHasArchive);
            _item.t(_tmpEpgChannelId);
            final int _tmpHasArchive;
            _tmpHasArchive = cursor.getInt(_cursorIndexOfArchiveDuration);
            _item.u(_tmpHasArchive);
            _res.add(_item);
        }
        return _res;
    }
}
