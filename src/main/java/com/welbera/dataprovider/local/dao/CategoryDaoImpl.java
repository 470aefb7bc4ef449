/*
 * Stores Category rows and exposes them as Room-backed Flows. Writes go through one insertion
 * adapter, via CategoryInsertCallable for single rows and an explicit transaction for batches.
 * Each read builds its query once and wraps it in a callable. CoroutinesRoom.createFlow re-runs
 * that callable whenever a listed table changes, and the callable maps cursor rows to Category
 * objects column by column. getCategoriesWithMovies adds a second step: it gathers the category
 * ids, loads the matching Movie rows through the private fetch helper in batches of at most 999
 * ids, and pairs each category with its list.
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

import com.welbera.dataprovider.models.Category;
import com.welbera.dataprovider.models.CategoryWithMovies;
import com.welbera.dataprovider.models.Movie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl extends CategoryDao {
  // Package-private so CategoryInsertCallable can begin and end transactions on it.
  final RoomDatabase __db;

  // Reused by insert and insertAll, and reached directly by CategoryInsertCallable.
  final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Rows are replaced by categoryId, the column the model's id maps to.
        return "INSERT OR REPLACE INTO `Category` (`categoryId`,`categoryName`,`parentId`,`locked`,`categoryType`,`categoryOrder`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Category value) {
        // Binds follow the column list order at 1-based positions: categoryId, categoryName,
        // parentId, locked, categoryType, categoryOrder.
        stmt.bindLong(1, value.getId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryName());
        }
        stmt.bindLong(3, value.getParentId());
        final int _tmp;
        // locked is stored as 1 or 0; the readers below turn any nonzero value back into true, so
        // a stored 2 would also read as locked.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getCategoryType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryType());
        }
        stmt.bindLong(6, value.getCategoryOrder());
      }
    };
  }

  @Override
  public Object runInTransaction(
      final kotlin.jvm.functions.Function2<? super BaseDao<Category>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> block,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    // Runs the block of the base class inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return CategoryDaoImpl.super.runInTransaction(block, $completion);
      }
    }, $completion);
  }

  @Override
  public Object insert(final Category category, kotlin.coroutines.Continuation<? super Long> $completion) {
    // true sends the callable to Room's transaction executor; the callable itself begins and
    // commits.
    return CoroutinesRoom.execute(__db, true, new CategoryInsertCallable(this, category),
        $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Category> categories,
      kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // One transaction covers the whole batch: a failure on any row skips
        // setTransactionSuccessful, and endTransaction then discards every row of the batch.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(categories);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Category>> getCategoriesByType(final String type) {
    // Rows come back sorted by categoryOrder, so stored orders 3, 1, 2 are emitted as 1, 2, 3.
    final String _sql = "SELECT * FROM Category WHERE categoryType=? ORDER BY categoryOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound once, before the flow exists, so every emission filters on the same value;
    // a different type needs a new call.
    _statement.bindString(_argIndex, type);
    // Room re-runs the callable when the Category table is invalidated, so each write to it yields
    // a fresh list for collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          // Sized from the row count; an empty result yields an empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName2;
            _tmpCategoryName2 = _cursor.getString(_cursorIndexOfCategoryName2);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            // Argument order must match the Category constructor: id, name, parentId, locked,
            // type, order.
            _item = new Category(_tmpId,_tmpCategoryName2,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared by every emission of the flow, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Category>> getCategoriesWithArchive() {
    // The join yields one row per archived channel and GROUP BY collapses them, so a category with
    // three such channels appears once, and a category with none is left out.
    final String _sql = "SELECT Category.* FROM Category JOIN Channel ON Category.categoryId = Channel.categoryId WHERE Channel.tvArchive != 0 GROUP BY Category.categoryId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are observed, so changing a channel's tvArchive re-emits the list even
    // when no category row changed.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Category","Channel"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName2;
            _tmpCategoryName2 = _cursor.getString(_cursorIndexOfCategoryName2);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            _item = new Category(_tmpId,_tmpCategoryName2,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<CategoryWithMovies>> getCategoriesWithMovies() {
    // The filter value is written into the SQL, so this query has no arguments to bind.
    final String _sql = "SELECT * FROM Category WHERE categoryType='movie'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true makes each emission run as a transaction; Movie is observed too because the movie lists
    // are part of each result.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"Movie","Category"}, new Callable<List<CategoryWithMovies>>() {
      @Override
      public List<CategoryWithMovies> call() throws Exception {
        // Both the category query and the movie fetch run inside this one transaction, so they
        // read the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfCategoryName2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
            final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
            // Maps categoryId to the movie list for that category: the first pass fills it with
            // empty lists, the helper fills those lists, and the second pass reads them.
            final androidx.collection.LongSparseArray<ArrayList<Movie>> _collectionMovies = new androidx.collection.LongSparseArray<ArrayList<Movie>>(10);
            while(_cursor.moveToNext()) {
              // Rows with a null categoryId get no key and end up with an empty movie list in the
              // second pass.
              if(!_cursor.isNull(_cursorIndexOfCategoryId)) {
                final long _key;
                _key = _cursor.getLong(_cursorIndexOfCategoryId);
                // A repeated categoryId reuses the existing list, so duplicate category rows share
                // one set of movies.
                ArrayList<Movie> _tmpMoviesCollection = _collectionMovies.get(_key);
                if (_tmpMoviesCollection == null) {
                  _tmpMoviesCollection = new ArrayList<Movie>();
                  _collectionMovies.put(_key, _tmpMoviesCollection);
                }
              }
            }
            // Rewinds to before the first row so the second loop starts again at row 0; without it
            // that loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; the map's values are the same list objects that the second
            // pass attaches.
            __fetchRelationshipMovieAscomWelberaDataproviderModelsMovie(_collectionMovies);
            final List<CategoryWithMovies> _result = new ArrayList<CategoryWithMovies>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CategoryWithMovies _item;
              final Category _tmpCategory;
              // A Category is built unless every column is null; only a row of all nulls yields a
              // null category.
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName2) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfLocked) && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfCategoryOrder))) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpCategoryName2;
                _tmpCategoryName2 = _cursor.getString(_cursorIndexOfCategoryName2);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                final boolean _tmpLocked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp != 0;
                final String _tmpCategoryType;
                _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
                final int _tmpCategoryOrder;
                _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
                _tmpCategory = new Category(_tmpId,_tmpCategoryName2,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
              }  else  {
                _tmpCategory = null;
              }
              // The list is found by the same long key used in the first pass, and a missing entry
              // falls back to an empty list, so CategoryWithMovies never gets null movies.
              ArrayList<Movie> _tmpMoviesCollection_1 = null;
              if(!_cursor.isNull(_cursorIndexOfCategoryId)) {
                final long _key_1;
                _key_1 = _cursor.getLong(_cursorIndexOfCategoryId);
                _tmpMoviesCollection_1 = _collectionMovies.get(_key_1);
              }
              if (_tmpMoviesCollection_1 == null) {
                _tmpMoviesCollection_1 = new ArrayList<Movie>();
              }
              _item = new CategoryWithMovies(_tmpCategory,_tmpMoviesCollection_1);
              _result.add(_item);
            }
            // Reached only after every row is mapped; an exception before it makes endTransaction
            // roll back instead of commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the Movie rows for every key of _map and appends each one to the list stored under its
  // categoryId; the caller's map is filled in place and nothing is returned.
  private void __fetchRelationshipMovieAscomWelberaDataproviderModelsMovie(
      androidx.collection.LongSparseArray<ArrayList<Movie>> _map) {
    // With no keys the IN clause would be empty, so the query is skipped.
    if(_map.size() == 0) {
      return;
    }
    // Large key sets are split into chunks of 999 so each query stays within SQLite's bind-argument limit.
    if(_map.size() > 999) {
      androidx.collection.LongSparseArray<ArrayList<Movie>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Movie>>(999);
      int _tmpIndex = 0;
      final int _mapSize = _map.size();
      int _limit = 0;
      // Example: 2,100 keys run as chunks of 999, 999 and 102; the inner maps hold the same list
      // objects as _map, so filling a chunk fills the caller's lists.
      while(_tmpIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _limit++;
        // A fresh map is started after each full chunk so the next chunk does not resend earlier
        // keys.
        if(_limit == 999) {
          __fetchRelationshipMovieAscomWelberaDataproviderModelsMovie(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Movie>>(999);
          _limit = 0;
        }
      }
      // Sends the last partial chunk; when the key count is an exact multiple of 999 nothing
      // remains and the call is skipped.
      if(_limit > 0) {
        __fetchRelationshipMovieAscomWelberaDataproviderModelsMovie(_tmpInnerMap);
      }
      // The chunks have already loaded everything, so the single-query path below must not also
      // run for the full map.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `streamId`,`num`,`name`,`streamType`,`streamIcon`,`rating`,`added`,`categoryId`,`containerExtension` FROM `Movie` WHERE `categoryId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based and follow the map's key order, matching the placeholders one to
    // one.
    int _argIndex = 1;
    for(int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing column yields -1; the movie fields then fall back to defaults.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "categoryId");
      // Without a categoryId column no movie can be matched to a list, so nothing is added; the
      // finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "streamId");
      final int _cursorIndexOfNum = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "num");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "streamType");
      final int _cursorIndexOfStreamIcon = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "streamIcon");
      final int _cursorIndexOfRating = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "rating");
      final int _cursorIndexOfAdded = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "added");
      final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "categoryId");
      final int _cursorIndexOfContainerExtension = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "containerExtension");
      while(_cursor.moveToNext()) {
        // Movies with a null categoryId belong to no list and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Movie> _tmpRelation = _map.get(_tmpKey);
        // A key absent from this map is ignored, so only the requested categories receive movies.
        if (_tmpRelation != null) {
          final Movie _item_1;
          final int _tmpStreamId;
          if (_cursorIndexOfStreamId == -1) {
            _tmpStreamId = 0;
          } else {
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
          }
          final int _tmpNum;
          if (_cursorIndexOfNum == -1) {
            _tmpNum = 0;
          } else {
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpStreamType;
          if (_cursorIndexOfStreamType == -1) {
            _tmpStreamType = null;
          } else {
            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
          }
          final String _tmpStreamIcon;
          if (_cursorIndexOfStreamIcon == -1) {
            _tmpStreamIcon = null;
          } else {
            _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
          }
          final String _tmpRating;
          if (_cursorIndexOfRating == -1) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
          }
          final long _tmpAdded;
          if (_cursorIndexOfAdded == -1) {
            _tmpAdded = 0;
          } else {
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
          }
          final int _tmpCategoryId;
          if (_cursorIndexOfCategoryId == -1) {
            _tmpCategoryId = 0;
          } else {
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
          }
          final String _tmpContainerExtension;
          if (_cursorIndexOfContainerExtension == -1) {
            _tmpContainerExtension = null;
          } else {
            _tmpContainerExtension = _cursor.getString(_cursorIndexOfContainerExtension);
          }
          // Argument order must match the Movie constructor and the column list in the SELECT.
          _item_1 = new Movie(_tmpStreamId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamIcon,_tmpRating,_tmpAdded,_tmpCategoryId,_tmpContainerExtension);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
