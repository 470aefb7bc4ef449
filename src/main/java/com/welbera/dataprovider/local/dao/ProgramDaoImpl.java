/*
 * Persists and queries Program rows through Room, implementing the ProgramDao contract. The
 * constructor builds one insertion adapter, which insert (through ProgramInsertTask) and insertAll
 * each use inside their own transaction. getCurrentProgram binds a channel id into a time-window
 * query and maps at most one row back into a Program. runInTransaction lets a caller group several
 * of these suspend calls into a single database transaction.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Program;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ProgramDaoImpl extends ProgramDao {
    /**
     * Package-private so ProgramInsertTask can begin and end transactions on it directly.
     */
    final androidx.room.RoomDatabase database;

    /**
     * Package-private so ProgramInsertTask can call insertAndReturnId on it. insertAll uses the
     * same adapter, so both write paths share one column list.
     */
    final androidx.room.EntityInsertionAdapter<Program> insertAdapter;

    public ProgramDaoImpl(final androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Program>(database) {
            @Override
            public String createQuery() {
                // Eight columns match eight placeholders, and bind must fill positions 1 to 8 in
                // this order. A row that clashes on a key is replaced.
                return "INSERT OR REPLACE INTO `Program` (`id`,`title`,`description`,`channelId`,`startTimestamp`,`stopTimestamp`,`recordingPath`,`jobId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Program value) {
                // Every text field, including id, binds SQL NULL when its getter returns null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getChannelId());
                }
                // getStartTime and getEndTime fill the startTimestamp and stopTimestamp columns
                // purely by position, so the getter names need not match the column names.
                stmt.bindLong(5, value.getStartTime());
                stmt.bindLong(6, value.getEndTime());
                if (value.getRecordingPath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRecordingPath());
                }
                // jobId is bound as a long from its getter, and getCurrentProgram reads it back
                // with getInt.
                stmt.bindLong(8, value.getJobId());
            }
        };
    }

    @Override
    public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<Program>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // The block receives this DAO, so the inserts it issues share the transaction that
        // withTransaction opens and commits.
        return androidx.room.RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
            @Override
            public Object invoke(final kotlin.coroutines.Continuation<? super kotlin.Unit> __cont) {
                Object result = block.invoke(ProgramDaoImpl.this, __cont);
                // Completes with Unit unless the block suspended
                return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
            }
        }
        , $completion);
    }

    @Override
    public Object insert(final Program item, kotlin.coroutines.Continuation<? super Long> $completion) {
        // Resumes the caller with the row id from insertAndReturnId once ProgramInsertTask has
        // committed.
        return androidx.room.CoroutinesRoom.execute(database, true, new ProgramInsertTask(this, item), $completion);
    }

    @Override
    public Object insertAll(final Collection<? extends Program> programs,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // endTransaction runs in finally even if a program fails, and
                // setTransactionSuccessful follows only after insert returns for the whole collection.
                database.beginTransaction();
                try {
                    // Every program in the collection shares one transaction, so a failure on any
                    // item rolls back the items already written in this call.
                    insertAdapter.insert(programs);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
        , $completion);
    }

    @Override
    public Object getCurrentProgram(final String channelId, kotlin.coroutines.Continuation<? super Program> $completion) {
        // STRFTIME('%s','now') gives the current Unix time in seconds, and multiplying by 1000
        // puts it in the milliseconds the timestamps are stored in. For example, at 5,000 seconds
        // the bound is 5,000,000. A program running from 4,000,000 to 6,000,000 matches, but one
        // ending exactly at 5,000,000 does not, because both comparisons are strict.
        final String _sql = "SELECT * FROM Program WHERE channelId=? AND startTimestamp < STRFTIME('%s', 'now')*1000 And stopTimestamp > STRFTIME('%s', 'now')*1000";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null channelId binds NULL, and channelId=NULL is never true in SQL, so in that case
        // the call returns null.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        return androidx.room.CoroutinesRoom.execute(database, false, new Callable<Program>() {
            @Override
            public Program call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    final int _cursorIndexOfStartTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
                    final int _cursorIndexOfStopTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimestamp");
                    final int _cursorIndexOfRecordingPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recordingPath");
                    final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final Program _result;
                    // Only the first row is mapped. The query has no ORDER BY, so when programs on
                    // one channel overlap, SQLite decides which one comes back.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpChannelId;
                        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                        final long _tmpStartTimestamp;
                        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                        final long _tmpStopTimestamp;
                        _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
                        final String _tmpRecordingPath;
                        _tmpRecordingPath = _cursor.getString(_cursorIndexOfRecordingPath);
                        final int _tmpJobId;
                        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                        _result = new Program(_tmpId,_tmpTitle,_tmpDescription,_tmpChannelId,_tmpStartTimestamp,_tmpStopTimestamp,_tmpRecordingPath,_tmpJobId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement in finally frees both
                    // even when a column lookup throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }
        , $completion);
    }
}
