/*
 * Implements ChannelDao against a Room database. Channels are written through one INSERT OR
 * REPLACE adapter, read one at a time by findById on Room's coroutine executor, and paged through
 * factories whose data sources convert cursor rows. The two program-bearing data sources call back
 * into attachPrograms, which loads Program rows whose channelId matches the page's keys and
 * appends them to lists the caller already created. The database and the insertion adapter are set
 * once in the constructor and shared with InsertChannelCallable and the data sources. Each factory
 * acquires and binds its statement once, so every data source it creates reuses that statement.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.ChannelWithPrograms;
import com.welbera.dataprovider.models.Program;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChannelDaoImpl extends ChannelDao {
  /**
   * Used by every query here, by InsertChannelCallable and by the data sources, which receive it
   * through their constructors.
   */
  final RoomDatabase database;

  /**
   * InsertChannelCallable reads this field for single inserts, so it must stay visible within the
   * package.
   */
  final EntityInsertionAdapter<Channel> insertionAdapter;

  public ChannelDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and the new
        // one inserted, so re-inserting a channel updates it instead of failing.
        return "INSERT OR REPLACE INTO `Channel` (`streamId`,`num`,`name`,`streamType`,`streamIcon`,`added`,`categoryId`,`epgChannelId`,`tvArchive`,`tvArchiveDuration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Channel value) {
        // Parameter positions 1 to 10 follow the column list in createQuery, so adding a column
        // means changing both together.
        stmt.bindLong(1, value.getStreamId());
        stmt.bindLong(2, value.getNum());
        // Null string fields are bound with bindNull because bindString does not accept null. The
        // other fields go straight to bindLong.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamType());
        }
        if (value.getStreamIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreamIcon());
        }
        stmt.bindLong(6, value.getAdded());
        stmt.bindLong(7, value.getCategoryId());
        if (value.getEpgChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpgChannelId());
        }
        stmt.bindLong(9, value.getTvArchive());
        stmt.bindLong(10, value.getTvArchiveDuration());
      }
    };
  }

  @Override
  public Object runInTransaction(final kotlin.jvm.functions.Function2<? super BaseDao<Channel>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // withTransaction runs the suspending block inside one database transaction. It commits when
    // the block returns and rolls back if the block throws.
    return RoomDatabaseKt.withTransaction(database, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        // The block receives this DAO, so the DAO calls it makes run inside the transaction.
        Object result = block.invoke(ChannelDaoImpl.this, p1);
        // Pass suspension through; otherwise the transaction completes with Unit.
        return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? kotlin.Unit.INSTANCE : result;
      }
    }, $completion);
  }

  @Override
  public Object insert(final Channel channel, kotlin.coroutines.Continuation $completion) {
    // Passing true runs the callable on Room's transaction executor. InsertChannelCallable opens
    // its own transaction, and the continuation receives the new row id.
    return CoroutinesRoom.execute(this.database, true, new InsertChannelCallable(this, channel), $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Channel> channels,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // The whole collection goes through one transaction. The finally always runs endTransaction,
    // and setTransactionSuccessful is skipped if any insert throws.
    return CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Elements are inserted in iteration order with the same OR REPLACE statement, so a
          // later duplicate overwrites an earlier one.
          insertionAdapter.insert(channels);
          database.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills, in place, the program lists stored as the map's values. Each matching Program row is
   * appended to the list stored under its channelId. Callers must create an empty list for each
   * key first, because rows whose channelId has no list are dropped.
   */
  final void attachPrograms(final androidx.collection.ArrayMap<String, java.util.ArrayList<Program>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no query, and the lists are left as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys.
    if (_map.size() > 999) {
      // Example: 2500 keys give recursive calls with 999, 999 and 502 keys, the last one coming
      // from the leftover check below. This keeps each IN list to at most 999 bound parameters.
      androidx.collection.ArrayMap<String, java.util.ArrayList<Program>> _tmpInnerMap = new androidx.collection.ArrayMap<String, java.util.ArrayList<Program>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the outer map, so programs added during the
        // recursive call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          attachPrograms(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, java.util.ArrayList<Program>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        attachPrograms(_tmpInnerMap);
      }
      // Returning here stops the unbatched query below from running with every key at once.
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // Program rows are matched on channelId against the keys. In both data sources that call this,
    // the keys are epgChannelId values.
    _stringBuilder.append("SELECT `id`,`title`,`description`,`channelId`,`startTimestamp`,`stopTimestamp`,`recordingPath`,`jobId` FROM `Program` WHERE `channelId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated ? per key; for example, 3 keys give IN (?,?,?). The argument
    // count therefore equals the key set size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions are assigned in key-set iteration order, which does not matter because IN is
    // order-independent.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "channelId");
      // Without a channelId column no row can be matched to a list, so nothing is attached.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups return -1 instead of throwing. A missing column becomes null for strings and
      // 0 for numbers in the Program built below.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfChannelId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "channelId");
      final int _cursorIndexOfStartTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "startTimestamp");
      final int _cursorIndexOfStopTimestamp = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "stopTimestamp");
      final int _cursorIndexOfRecordingPath = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "recordingPath");
      final int _cursorIndexOfJobId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "jobId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        } else {
          _tmpKey = null;
        }
        if (_tmpKey != null) {
          // A null list means the key is not in this batch, and the row is skipped.
          final java.util.ArrayList<Program> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Program _item_1;
            final String _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpChannelId;
            if (_cursorIndexOfChannelId == -1) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpStartTimestamp;
            if (_cursorIndexOfStartTimestamp == -1) {
              _tmpStartTimestamp = 0;
            } else {
              _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
            }
            final long _tmpStopTimestamp;
            if (_cursorIndexOfStopTimestamp == -1) {
              _tmpStopTimestamp = 0;
            } else {
              _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
            }
            final String _tmpRecordingPath;
            if (_cursorIndexOfRecordingPath == -1) {
              _tmpRecordingPath = null;
            } else {
              _tmpRecordingPath = _cursor.getString(_cursorIndexOfRecordingPath);
            }
            final int _tmpJobId;
            if (_cursorIndexOfJobId == -1) {
              _tmpJobId = 0;
            } else {
              _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            }
            _item_1 = new Program(_tmpId,_tmpTitle,_tmpDescription,_tmpChannelId,_tmpStartTimestamp,_tmpStopTimestamp,_tmpRecordingPath,_tmpJobId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if building a Program throws.
      _cursor.close();
    }
  }

  @Override
  public Object findById(final int streamId, kotlin.coroutines.Continuation<? super Channel> $completion) {
    // Completes with the first channel whose streamId matches, or with null when there is none.
    final String _sql = "SELECT * FROM Channel WHERE streamId=?";
    // The statement is built and bound when findById is called, before the callable runs. It is
    // released in the callable's finally, so it is used once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    // Passing false means this single read runs without a transaction.
    return CoroutinesRoom.execute(this.database, false, new Callable<Channel>() {
      @Override
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEpgChannelId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfHasArchive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfArchiveDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final Channel _result;
          // Only the first row is read, and an empty result sets the result to null.
          if (_cursor.moveToFirst()) {
            _result = new Channel();
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _result.setStreamId(_tmpStreamId);
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfStreamNum);
            _result.setNum(_tmpNum);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpStreamType;
            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
            _result.setStreamType(_tmpStreamType);
            final String _tmpStreamIcon;
            _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            _result.setStreamIcon(_tmpStreamIcon);
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            _result.setAdded(_tmpAdded);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpEpgChannelId;
            _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
            _result.setEpgChannelId(_tmpEpgChannelId);
            final int _tmpTvArchive;
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfHasArchive);
            _result.setTvArchive(_tmpTvArchive);
            final int _tmpTvArchiveDuration;
            _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfArchiveDuration);
            _result.setTvArchiveDuration(_tmpTvArchiveDuration);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the close and the release run whether or not reading the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms> pagedChannelsWithPrograms() {
    // Joining Category lets the rows be sorted by the category's categoryOrder, then by num within
    // each category. Channels with no matching category are left out by the inner join.
    final String _sql = "SELECT * FROM Channel JOIN Category ON Channel.categoryId=Category.categoryId ORDER BY categoryOrder,num";
    // Acquired once per factory call and shared by every data source the factory creates, since
    // none of them binds arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms>() {
      @Override
      public androidx.paging.DataSource create() {
        // Passing true loads each page in a transaction, so attachPrograms sees the same data as
        // the page. Changes to Program, Channel or Category invalidate the source.
        return new ChannelWithProgramsJoinedCategoryQuery(ChannelDaoImpl.this, database,_statement,true,"Program","Channel","Category");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Channel> pagedArchivedChannels() {
    // Returns only channels with a nonzero tvArchive value, in num order.
    final String _sql = "SELECT * FROM Channel WHERE tvArchive != 0 ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.paging.DataSource.Factory<Integer, Channel>() {
      @Override
      public androidx.paging.DataSource create() {
        // Passing false means the page load runs without a transaction, since these rows need no
        // second query. Only Channel changes invalidate the source.
        return new ChannelArchivePagingQuery(this, database,_statement,false,"Channel");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Channel> pagedChannelsByCategory(final int categoryId) {
    // Filters by category and by nonzero tvArchive, so channels in the category that have no
    // archive are not returned.
    final String _sql = "SELECT * FROM Channel WHERE categoryId=? And tvArchive != 0 ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category id is bound once here, and every data source from this factory shares the bound
    // statement.
    _statement.bindLong(_argIndex, categoryId);
    return new androidx.paging.DataSource.Factory<Integer, Channel>() {
      @Override
      public androidx.paging.DataSource create() {
        return new ChannelCategoryArchivePagingQuery(this, database,_statement,true,"Channel");
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms> pagedChannelsWithProgramsByCategory(
      final int categoryId) {
    // Unlike the other queries, this one has no tvArchive filter and no join: it returns every
    // channel of the category, in num order.
    final String _sql = "SELECT * FROM Channel WHERE categoryId=? ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    return new androidx.paging.DataSource.Factory<Integer, ChannelWithPrograms>() {
      @Override
      public androidx.paging.DataSource create() {
        // Program and Channel are observed because each page also loads programs; Category is not
        // observed.
        return new ChannelWithProgramsByCategoryQuery(ChannelDaoImpl.this, database,_statement,true,"Program","Channel");
      }
    };
  }
}
