/*
 * Room database implementation for one table, hypenetEntries, which stores a post id as primary
 * key plus a post timestamp and a blog id, all three required. Opening goes through
 * createOpenHelper, whose delegate creates the table and validates it against the expected
 * columns. The delegate also hands the open handle to the invalidation tracker and to callbacks.
 * hypenetDao returns one lazily built DAO shared by all callers. clearAllTables deletes every row,
 * checkpoints the write-ahead log and compacts the file.
 */
package com.quarelix.android.common.models.hypenet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HypenetDatabase_Impl extends HypenetDatabase {
  // Null until hypenetDao first runs; volatile, so a thread on the unlocked fast path sees the DAO
  // only once it is fully constructed.
  private volatile HypenetDao _hypenetDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the trailing strings are the identity hashes Room checks against
    // room_master_table on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hypenetEntries` (`post_id` INTEGER NOT NULL, `post_timestamp` INTEGER NOT NULL, `blogId` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row 42 holds the identity hash, and INSERT OR REPLACE overwrites that row rather
        // than failing if it already exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d1e70d476ddcce4c3e9f828f515214d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `hypenetEntries`");
        // Callbacks are checked for null here and in onCreate but not called; only onOpen passes
        // the database to them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, then the invalidation tracker is initialised on the same handle,
        // and callbacks run last.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before migrations; nothing runs after them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHypenetEntries = new HashMap<>(3);
        // post_id is primary-key column 1 and the other two have position 0. All three are
        // not-null, as in the CREATE TABLE above.
        _columnsHypenetEntries.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1, null, 1));
        _columnsHypenetEntries.put("post_timestamp", new TableInfo.Column("post_timestamp", "INTEGER", true, 0, null, 1));
        _columnsHypenetEntries.put("blogId", new TableInfo.Column("blogId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHypenetEntries = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesHypenetEntries = new HashSet<>(0);
        final TableInfo _infoHypenetEntries = new TableInfo("hypenetEntries", _columnsHypenetEntries, _foreignKeysHypenetEntries, _indicesHypenetEntries);
        final TableInfo _existingHypenetEntries = TableInfo.read(_db, "hypenetEntries");
        // TableInfo equality covers name, columns, foreign keys and indices, so a column renamed
        // or made nullable outside Room fails this check.
        if (! _infoHypenetEntries.equals(_existingHypenetEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "hypenetEntries(com.quarelix.android.common.models.hypenet.HypenetEntry).\n"
                  + " Expected:\n" + _infoHypenetEntries + "\n"
                  + " Found:\n" + _existingHypenetEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d1e70d476ddcce4c3e9f828f515214d", "c9193ce549d1b4a148779e95ccb91b26");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The platform helper is built with the configured name and with the RoomOpenHelper as its
    // callback, so create, open and upgrade all route through the delegate.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hypenetEntries");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // HypenetDao is listed with an empty list of dependent classes.
    _typeConvertersMap.put(HypenetDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside a transaction makes the removal all-or-nothing. endTransaction in the
      // finally block rolls back if setTransactionSuccessful was never reached.
      _db.execSQL("DELETE FROM `hypenetEntries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HypenetDao hypenetDao() {
    // Fast path without locking once the DAO exists; the check repeated inside the lock keeps two
    // racing threads from each creating a HypenetDao_Impl.
    if (_hypenetDao != null) {
      return _hypenetDao;
    }
    synchronized (this) {
      if (_hypenetDao == null) {
        _hypenetDao = new HypenetDao_Impl(this);
      }
      return _hypenetDao;
    }
  }
}
