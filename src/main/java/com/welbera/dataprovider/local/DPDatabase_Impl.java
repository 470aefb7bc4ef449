/*
 * Builds the SQLite open helper that creates, drops and opens this schema, and keeps the DAOs that
 * the getters hand out. createOpenHelper wires a version 1 RoomOpenHelper delegate: a new file
 * runs every CREATE statement, a destructive reset drops each name in TABLES, and opening stores
 * the database and starts the invalidation tracker. TABLES is shared by the drop step, the
 * invalidation tracker and clearAllTables, so a table added to CREATE must be added to TABLES as
 * well for those three to cover it.
 */
package com.welbera.dataprovider.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welbera.dataprovider.local.dao.AccessTokenDao;
import com.welbera.dataprovider.local.dao.AccessTokenDaoImpl;
import com.welbera.dataprovider.local.dao.CategoryDao;
import com.welbera.dataprovider.local.dao.CategoryDaoImpl;
import com.welbera.dataprovider.local.dao.ChannelDao;
import com.welbera.dataprovider.local.dao.ChannelDaoImpl;
import com.welbera.dataprovider.local.dao.MovieDao;
import com.welbera.dataprovider.local.dao.MovieDaoImpl;
import com.welbera.dataprovider.local.dao.ProgramDao;
import com.welbera.dataprovider.local.dao.ProgramDaoImpl;
import com.welbera.dataprovider.local.dao.SearchDao;
import com.welbera.dataprovider.local.dao.SearchDaoImpl;
import com.welbera.dataprovider.local.dao.SeriesDao;
import com.welbera.dataprovider.local.dao.SeriesDao_Impl;
import com.welbera.dataprovider.local.dao.ServerDao;
import com.welbera.dataprovider.local.dao.ServerDao_Impl;
import com.welbera.dataprovider.local.dao.UserConfigDao;
import com.welbera.dataprovider.local.dao.UserConfigDao_Impl;
import com.welbera.dataprovider.local.dao.UserDao;
import com.welbera.dataprovider.local.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room database that Room.databaseBuilder loads by name: the tables of the DAOs' SQL, and one
 * DAO object of each type.
 */
public final class DPDatabase_Impl extends DPDatabase {
  /**
   * Table names used to build the DROP and DELETE statements and given to the invalidation
   * tracker; room_master_table is not listed, so clearing or dropping never touches the stored
   * identity hash.
   */
  private static final String[] TABLES = {"AccessToken", "Category", "Channel", "Movie", "Program",
      "Series", "Server", "User", "UserConfig"};

  /**
   * Run in array order by createAllTables: the nine entity tables, then room_master_table, then
   * its single row. The insert must stay after the master table's CREATE, and its hash text
   * matches the two hashes given to RoomOpenHelper below.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `AccessToken` (`id` INTEGER NOT NULL, `value` TEXT, `tokenType` TEXT, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `Category` (`categoryId` INTEGER NOT NULL, `categoryName` TEXT, `parentId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `categoryType` TEXT, `categoryOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))",
      "CREATE TABLE IF NOT EXISTS `Channel` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamIcon` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `epgChannelId` TEXT, `tvArchive` INTEGER NOT NULL, `tvArchiveDuration` INTEGER NOT NULL, PRIMARY KEY(`streamId`))",
      "CREATE TABLE IF NOT EXISTS `Movie` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamIcon` TEXT, `rating` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `containerExtension` TEXT, PRIMARY KEY(`streamId`))",
      "CREATE TABLE IF NOT EXISTS `Program` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `channelId` TEXT, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, `recordingPath` TEXT, `jobId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `Series` (`num` INTEGER NOT NULL, `name` TEXT, `seriesId` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `youtubeTrailer` TEXT, `episodeRunTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))",
      "CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER NOT NULL, `url` TEXT, `port` INTEGER NOT NULL, `httpsPort` INTEGER NOT NULL, `serverProtocol` TEXT, `rtmpPort` INTEGER NOT NULL, `timezone` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `username` TEXT, `password` TEXT, `auth` INTEGER NOT NULL, `status` TEXT, `expDate` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, `activeCons` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `maxConnections` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `UserConfig` (`id` INTEGER NOT NULL, `introVideo` TEXT, `registerUrl` TEXT, `version` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `logo` TEXT, `welcomeMessage` TEXT, `theme` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
      "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dpdatabase1')"};

  /**
   * Each DAO is built once, when this database object is constructed, with this database as its
   * target.
   */
  private final AccessTokenDao accessTokenDao = new AccessTokenDaoImpl(this);
  private final CategoryDao categoryDao = new CategoryDaoImpl(this);
  private final ChannelDao channelDao = new ChannelDaoImpl(this);
  private final MovieDao movieDao = new MovieDaoImpl(this);
  private final ProgramDao programDao = new ProgramDaoImpl(this);
  private final SearchDao searchDao = new SearchDaoImpl(this);
  private final SeriesDao seriesDao = new SeriesDao_Impl(this);
  private final ServerDao serverDao = new ServerDao_Impl(this);
  private final UserDao userDao = new UserDaoImpl(this);
  private final UserConfigDao userConfigDao = new UserConfigDao_Impl(this);

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version the delegate reports; the two trailing strings are the
    // identity and legacy hashes RoomOpenHelper compares with the stored master row when the file
    // is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String sql : CREATE) {
          _db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only tables named in TABLES are dropped, and IF EXISTS makes a missing table a no-op
        // rather than an error.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {}

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database becomes this object's current one before the tracker is set up on
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {}

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {}

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema as valid without reading any table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dpdatabase1", "dpdatabase1");
    // The name from the configuration selects the file, and the callback built above is what
    // creates, drops or opens the schema through this helper.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables or views are tracked; the paged movie queries
    // observe "Movie", which is among the TABLES names passed here.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, before any
    // database access.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so either all listed tables are emptied
      // or none.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * These getters do no work and never return null; each returns the same final field on every
   * call.
   */
  @Override
  public SearchDao searchDao() {
    return searchDao;
  }

  @Override
  public SeriesDao seriesDao() {
    return seriesDao;
  }

  @Override
  public ServerDao serverDao() {
    return serverDao;
  }

  @Override
  public UserDao userDao() {
    return userDao;
  }

  @Override
  public AccessTokenDao accessTokenDao() {
    return accessTokenDao;
  }

  @Override
  public CategoryDao categoryDao() {
    return categoryDao;
  }

  @Override
  public ChannelDao channelDao() {
    return channelDao;
  }

  @Override
  public UserConfigDao userConfigDao() {
    return userConfigDao;
  }

  @Override
  public MovieDao movieDao() {
    return movieDao;
  }

  @Override
  public ProgramDao programDao() {
    return programDao;
  }
}
