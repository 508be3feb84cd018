package com.quarelix.android.common.models.hypenet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.DBUtil;
import unnamed.DatabaseConfiguration;
import unnamed.HypenetConverters;
import unnamed.InvalidationTracker;
import unnamed.Migration;
import unnamed.OpenHelper;
import unnamed.SchemaOpenHelper;
import unnamed.SupportDatabase;
import unnamed.TableSchema;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HypenetDatabase_Impl extends HypenetDatabase {

  @Override
  public OpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed at the end of this call is the same string inserted
    // into room_master_table below, so the two must be changed together.
    final SchemaOpenHelper _openHelper = new SchemaOpenHelper(configuration, new SchemaOpenHelper.Callback(1) {
      @Override
      public void createAllTables(SupportDatabase _db) {
        // post_id is the primary key, so there is one row per post. All three columns are NOT
        // NULL. Note that blogId is camelCase while the others are snake_case.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hypenetEntries` (`post_id` INTEGER NOT NULL, `post_timestamp` INTEGER NOT NULL, `blogId` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE rewrites row 42 on a rerun instead of failing on the duplicate id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d1e70d476ddcce4c3e9f828f515214d')");
      }

      @Override
      public void dropAllTables(SupportDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `hypenetEntries`");
        // mCallbacks may be null. The loop only checks each entry, and throws NullPointerException
        // on a null one.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportDatabase _db) {
        // The database and invalidation tracker are set up before any callback's onOpen runs, so
        // callbacks see them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportDatabase _db) {
        // Runs before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportDatabase _db) {
      }

      @Override
      public SchemaOpenHelper.ValidationResult onValidateSchema(SupportDatabase _db) {
        final HashMap<String, TableSchema.ColumnInfo> _columnsHypenetEntries = new HashMap<>(3);
        // These entries must mirror the CREATE statement exactly, including the blogId spelling
        // and the primary-key position (1 for post_id only). Any difference fails validation.
        _columnsHypenetEntries.put("post_id", new TableSchema.ColumnInfo("post_id", "INTEGER", true, 1, null, 1));
        _columnsHypenetEntries.put("post_timestamp", new TableSchema.ColumnInfo("post_timestamp", "INTEGER", true, 0, null, 1));
        _columnsHypenetEntries.put("blogId", new TableSchema.ColumnInfo("blogId", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKeyInfo> _foreignKeysHypenetEntries = new HashSet<>(0);
        final HashSet<TableSchema.IndexInfo> _indicesHypenetEntries = new HashSet<>(0);
        final TableSchema _infoHypenetEntries = new TableSchema("hypenetEntries", _columnsHypenetEntries, _foreignKeysHypenetEntries, _indicesHypenetEntries);
        final TableSchema _existingHypenetEntries = TableSchema.read(_db, "hypenetEntries");
        // A mismatch is reported as a failed result holding the expected and found schemas. It is
        // not thrown here.
        if (! _infoHypenetEntries.equals(_existingHypenetEntries)) {
          return new SchemaOpenHelper.ValidationResult(false, "hypenetEntries(com.quarelix.android.common.models.hypenet.HypenetEntry).\n"
                  + " Expected:\n" + _infoHypenetEntries + "\n"
                  + " Found:\n" + _existingHypenetEntries);
        }
        return new SchemaOpenHelper.ValidationResult(true, null);
      }
    }, "4d1e70d476ddcce4c3e9f828f515214d", "c9193ce549d1b4a148779e95ccb91b26");
    final OpenHelper.Configuration.Builder _builder = OpenHelper.Configuration.builder(configuration.context);
    _builder.name = configuration.name;
    _builder.callback(_openHelper);
    final OpenHelper.Configuration _sqliteConfig = _builder.build();
    final OpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only hypenetEntries is tracked, with no shadow tables or views.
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
    // HypenetConverters is listed with an empty list of dependent classes.
    _typeConvertersMap.put(HypenetConverters.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
