package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import com.welbera.dataprovider.models.ChannelWithPrograms;
import com.welbera.dataprovider.models.Program;

import java.util.List;

/**
 * Pages the Channel–Category join, with each channel's programs attached by epgChannelId. Rows
 * arrive in category order and then by num.
 */
class ChannelWithProgramsJoinedCategoryQuery extends LimitOffsetDataSource<ChannelWithPrograms> {
    final ChannelDaoImpl dao;

    ChannelWithProgramsJoinedCategoryQuery(ChannelDaoImpl dao, RoomDatabase __db, RoomSQLiteQuery __statement, boolean __inTransaction, String... __tableNames) {
        super(__db, __statement, __inTransaction, __tableNames);
        this.dao = dao;
    }

    @Override
    protected List<ChannelWithPrograms> convertRows(final Cursor cursor) {
        // Columns are looked up by name once per page, so the join's column order does not matter.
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
        // SELECT * over the join returns categoryId twice. The ON clause makes both copies equal,
        // so whichever one the lookup finds gives the same value.
        final int _cursorIndexOfCategoryId_1 = d.l.a_2.c(cursor, "categoryId");
        final d.d.a_2<String, java.util.ArrayList<Program>> _collectionPrograms = new d.d.a_2<String, java.util.ArrayList<Program>>();
        // The first pass gives each distinct non-null epgChannelId one empty list, shared by every
        // channel with that id.
        while (cursor.moveToNext()) {
            if (! cursor.isNull(_cursorIndexOfEpgChannelId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfEpgChannelId);
                if (_collectionPrograms.get(_tmpKey) == null) {
                    _collectionPrograms.put(_tmpKey, new java.util.ArrayList<Program>());
                }
            }
        }
        // Rewinds to before the first row so the second pass starts at row 0. Without it the build
        // loop reads nothing.
        cursor.moveToPosition(-1);
        // This must finish before items are built, since it fills the lists they receive.
        dao.attachPrograms(_collectionPrograms);
        // The list is sized to this page's row count.
        final java.util.ArrayList<ChannelWithPrograms> _res = new java.util.ArrayList<ChannelWithPrograms>(cursor.getCount());
        while(cursor.moveToNext()) {
            final String _tmpKey_1;
            if (! cursor.isNull(_cursorIndexOfEpgChannelId)) {
                _tmpKey_1 = cursor.getString(_cursorIndexOfEpgChannelId);
            }
            else {
                _tmpKey_1 = null;
            }
            java.util.ArrayList<Program> _tmpProgramsCollection = null;
            if (_tmpKey_1 != null) {
                _tmpProgramsCollection = _collectionPrograms.get(_tmpKey_1);
            }
            // A channel whose epgChannelId is null gets an empty list, never null.
            if(_tmpProgramsCollection == null) {
                _tmpProgramsCollection = new java.util.ArrayList<Program>();
            }
            final ChannelWithPrograms _item = new ChannelWithPrograms(_tmpProgramsCollection);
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
            final long _tmpCategoryId_1;
            _tmpCategoryId_1 = cursor.getLong(_cursorIndexOfCategoryId_1);
            _item.m(_tmpCategoryId_1);
            _res.add(_item);
        }
        return _res;
    }
}
