/*
 * Turns each page of the archived-channel query into Channel objects.
 * ChannelDaoImpl.pagedArchivedChannels creates an instance from its factory, Room's
 * LimitOffsetDataSource runs the shared statement for a window of rows, and convertRows maps that
 * window's cursor into a list in cursor order.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.welbera.dataprovider.models.Channel;

import java.util.List;

class ChannelArchivePagingQuery extends LimitOffsetDataSource<Channel> {
    /**
     * Passes the database, the prepared statement, the transaction flag and the observed table
     * names to LimitOffsetDataSource. The caller passes false for the flag and only "Channel" as
     * the table, so only changes to the Channel table invalidate this source.
     */
    ChannelArchivePagingQuery(androidx.paging.DataSource.Factory<Integer, Channel> factory, RoomDatabase __db, RoomSQLiteQuery __statement, boolean __inTransaction, String... __tableNames) {
        super(__db, __statement, __inTransaction, __tableNames);
    }

    @Override
    protected List<Channel> convertRows(final Cursor cursor) {
        // All ten column indices are looked up once, before the loop. Each lookup throws if the
        // result lacks that column name, so a renamed column fails on the first page instead of
        // filling the wrong fields.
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
        // The list is sized to the cursor's row count, which for a page is at most the page's
        // limit.
        final java.util.ArrayList<Channel> _res = new java.util.ArrayList<Channel>(cursor.getCount());
        // The loop relies on the cursor starting before its first row. Each moveToNext yields one
        // Channel, so an empty cursor returns an empty list.
        while(cursor.moveToNext()) {
            final Channel _item;
            _item = new Channel();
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
