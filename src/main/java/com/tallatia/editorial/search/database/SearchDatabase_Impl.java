/*
 * Room database implementation for a single table, recent_search_table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table, and writes an identity
 * hash into room_master_table that Room checks on open. On open, the delegate hands the database
 * to the invalidation tracker before registered callbacks run. getRecentSearchDao lazily builds
 * one DAO per database. clearAllTables deletes all rows in a transaction, then checkpoints and
 * vacuums the file.
 */
package com.tallatia.editorial.search.database;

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
import unnamed.RecentSearchDao;
import unnamed.RecentSearchDao_Impl;

public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Volatile so getRecentSearchDao can return an already built DAO without taking the lock.
     */
    public volatile RecentSearchDao _recentSearchDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings, so the tracker watches only recent_search_table.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "recent_search_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version this helper creates and validates
        // against.
        RoomOpenHelper room = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // query is the primary key, so each search text is stored at most once; the two
                // timestamps are stored as INTEGER.
                database.execSQL("CREATE TABLE IF NOT EXISTS `recent_search_table` (`query` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`query`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this stored identity hash with the first hash passed to
                // RoomOpenHelper below to detect a schema that changed without a migration.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '921a892216efb9db7fa3dcbca48d4efa')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `recent_search_table`");
                // A null entry in the callback list throws NullPointerException here; no callback
                // method is invoked during drop or create.
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(SearchDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(SearchDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and the invalidation tracker initialized before callbacks
                // run, so a callback's onOpen already sees a tracked database.
                SearchDatabase_Impl.this.mDatabase = database;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int _size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SearchDatabase_Impl.this.mCallbacks.get(_i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Runs before migrations, so any FTS sync triggers are removed before tables are
                // changed.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(3);
                // The fourth argument is the primary key position: 1 for query and 0 for the two
                // timestamp columns, matching PRIMARY KEY(`query`) in the create statement.
                hashMap.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
                hashMap.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> _indexes = new HashSet<>(0);
                TableInfo _infoRecentSearchTable = new TableInfo("recent_search_table", hashMap, _foreignKeys, _indexes);
                TableInfo _existingRecentSearchTable = TableInfo.read(database, "recent_search_table");
                // Any difference in columns, types, nullability or keys fails validation, and the
                // message shows the expected and found table so the mismatch can be read directly.
                if (!_infoRecentSearchTable.equals(_existingRecentSearchTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_search_table(com.tallatia.editorial.search.database.RecentSearchEntity).\n Expected:\n" + _infoRecentSearchTable + "\n Found:\n" + _existingRecentSearchTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "921a892216efb9db7fa3dcbca48d4efa", "02de9485826a8c615c69a9cc4aaf4406");
        // The configured factory builds the actual SQLite helper from the database name, with the
        // RoomOpenHelper as its callback, so create, open and migrate events reach the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfig.name(configuration.name);
        _sqliteConfig.callback(room);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specsMap) {
        // No automatic migrations are declared; schema changes need migrations supplied through
        // the configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Declares that RecentSearchDao needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(RecentSearchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, since the delete, checkpoint and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only row data is removed; the table and room_master_table stay, so the identity hash
            // still matches on the next open.
            _db.execSQL("DELETE FROM `recent_search_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint writes pending pages into the
            // main file. VACUUM is skipped inside an enclosing transaction because SQLite refuses
            // to vacuum within one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.tallatia.editorial.search.database.SearchDatabase
    public RecentSearchDao getRecentSearchDao() {
        RecentSearchDao recentSearchDao;
        // Double-checked creation: the lock is taken only while the DAO is null, and the recheck
        // inside it keeps racing callers from building two RecentSearchDao_Impl instances.
        if (this._recentSearchDao != null) {
            return this._recentSearchDao;
        }
        synchronized (this) {
            if (this._recentSearchDao == null) {
                this._recentSearchDao = new RecentSearchDao_Impl(this);
            }
            recentSearchDao = this._recentSearchDao;
        }
        return recentSearchDao;
    }
}
