/*
 * Room database implementation for one table, comment_entries, keyed by article id with a creation
 * time and a nullable comment count. createOpenHelper wraps a RoomOpenHelper delegate in the
 * platform SQLite helper, so table creation, schema checks and open callbacks run when the
 * database is first opened. The invalidation tracker watches the same table. commentDao lazily
 * builds one DAO bound to this database. clearAllTables empties the table off the main thread and
 * then compacts the file.
 */
package com.quarelix.android.common.models;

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
public final class CommentCountDatabase_Impl extends CommentCountDatabase {

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two strings after the delegate are the identity hashes that
    // RoomOpenHelper compares on open with the hash stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_entries` (`article_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `comment_count` INTEGER, PRIMARY KEY(`article_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 stores that identity hash, and INSERT OR REPLACE leaves a single row with that
        // id if creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10e96d7ba59c7dce694f854bb2fa2902')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `comment_entries`");
        // On drop and create, callbacks are only checked for null; their methods are called only
        // from onOpen.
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
        // The handle is stored first, then the invalidation tracker is set up on it, and only
        // after that are callbacks told the database is open.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCommentEntries = new HashMap<>(3);
        // The arguments are name, SQL type, not-null flag, primary-key position, default and
        // creation source. article_id is key column 1, and only comment_count may be null,
        // matching the CREATE TABLE.
        _columnsCommentEntries.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 1, null, 1));
        _columnsCommentEntries.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsCommentEntries.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentEntries = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesCommentEntries = new HashSet<>(0);
        final TableInfo _infoCommentEntries = new TableInfo("comment_entries", _columnsCommentEntries, _foreignKeysCommentEntries, _indicesCommentEntries);
        // The table is read back from the open database; any difference in columns, foreign keys
        // or indices fails validation with an expected-versus-found message.
        final TableInfo _existingCommentEntries = TableInfo.read(_db, "comment_entries");
        if (! _infoCommentEntries.equals(_existingCommentEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_entries(com.quarelix.android.common.models.CommentEntry).\n"
                  + " Expected:\n" + _infoCommentEntries + "\n"
                  + " Found:\n" + _existingCommentEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "10e96d7ba59c7dce694f854bb2fa2902", "9be6ac70a464d752dd1b8fdb73d61da4");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so only comment_entries is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment_entries");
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
    return _typeConvertersMap;
  }

  // Assigned once inside the lock in commentDao; volatile lets the unlocked check see a fully
  // built DAO.
  private volatile CommentDao _commentDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `comment_entries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the delete threw. The full WAL checkpoint folds logged pages into the
      // main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so VACUUM is skipped when clearAllTables runs
      // within an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    // The second null check under the lock stops two threads that both saw null from building two
    // DAOs.
    if (_commentDao == null) {
      synchronized (this) {
        if (_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
      }
    }
    return _commentDao;
  }
}
