package com.tallatia.editorial.search.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.ArrayUtils;
import unnamed.OpenHelper;
import unnamed.RecentSearchDao;
import unnamed.RecentSearchDao_Impl;
import unnamed.SupportDatabase;
import unnamed.SupportOpenHelper;
import unnamed.a82;
import unnamed.fc4;
import unnamed.p85;
import unnamed.rx2;
import unnamed.ti0;
import unnamed.w94;

public final class SearchDatabase_Impl extends SearchDatabase {
    public volatile RecentSearchDao _recentSearchDao;

    @Override
    public a82 e() {
        // No view mappings. Only recent_search_table is listed.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new a82(this, hashMap, hashMap2, "recent_search_table");
    }

    @Override
    public SupportOpenHelper f(ti0 configuration) {
        OpenHelper room = new OpenHelper(configuration, new OpenHelper.Callback(1) {
            @Override
            public void a(SupportDatabase database) {
                // The identity literal written here matches the first string passed to OpenHelper
                // below. Change both together with the schema.
                database.r0("CREATE TABLE IF NOT EXISTS `recent_search_table` (`query` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`query`))");
                database.r0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.r0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '921a892216efb9db7fa3dcbca48d4efa')");
            }

            @Override
            public void b(SupportDatabase database) {
                // Drops the table. The loop over a only null-checks entries and calls nothing on
                // them.
                database.r0("DROP TABLE IF EXISTS `recent_search_table`");
                if (((w94) SearchDatabase_Impl.this).a != null) {
                    int _size = ((w94) SearchDatabase_Impl.this).a.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(((w94) SearchDatabase_Impl.this).a.get(_i));
                    }
                }
            }

            @Override
            public void c(SupportDatabase database) {
                if (((w94) SearchDatabase_Impl.this).a != null) {
                    int _size = ((w94) SearchDatabase_Impl.this).a.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(((w94) SearchDatabase_Impl.this).a.get(_i));
                    }
                }
            }

            @Override
            public void d(SupportDatabase database) {
                // Stores the handle before p(...) and the callbacks run, so anything they reach
                // through this object already sees it.
                SearchDatabase_Impl.this.a_6 = database;
                SearchDatabase_Impl.this.p(database);
                if (((w94) SearchDatabase_Impl.this).a != null) {
                    int _size = ((w94) SearchDatabase_Impl.this).a.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((w94) SearchDatabase_Impl.this).a.get(_i).a(database);
                    }
                }
            }

            @Override
            public void e(SupportDatabase database) {
            }

            @Override
            public void f(SupportDatabase database) {
                ArrayUtils.q(database);
            }

            @Override
            public OpenHelper.b g(SupportDatabase database) {
                // The expected schema must match the CREATE statement in a() exactly: same
                // columns, types, NOT NULL flags, key, no foreign keys or indexes. Any drift makes
                // the check return false, and the message shows both the expected and the found
                // table.
                HashMap<String, p85.a_2> hashMap = new HashMap<>(3);
                hashMap.put("query", new p85.a_2("query", "TEXT", true, 1, null, 1));
                hashMap.put("created_at", new p85.a_2("created_at", "INTEGER", true, 0, null, 1));
                hashMap.put("updated_at", new p85.a_2("updated_at", "INTEGER", true, 0, null, 1));
                HashSet<p85.b> _foreignKeys = new HashSet<>(0);
                HashSet<p85.d> _indexes = new HashSet<>(0);
                p85 _infoRecentSearchTable = new p85("recent_search_table", hashMap, _foreignKeys, _indexes);
                p85 _existingRecentSearchTable = p85.a(database, "recent_search_table");
                if (!_infoRecentSearchTable.equals(_existingRecentSearchTable)) {
                    return new OpenHelper.b(false, "recent_search_table(com.tallatia.editorial.search.database.RecentSearchEntity).\n Expected:\n" + _infoRecentSearchTable + "\n Found:\n" + _existingRecentSearchTable);
                }
                return new OpenHelper.b(true, null);
            }
        }, "921a892216efb9db7fa3dcbca48d4efa", "02de9485826a8c615c69a9cc4aaf4406");
        SupportOpenHelper.b.a_2 _sqliteConfig = SupportOpenHelper.b.a(configuration.a);
        _sqliteConfig.a = configuration.a_5;
        _sqliteConfig.b(room);
        return configuration.a_6.b(_sqliteConfig.a());
    }

    @Override
    public List<rx2> g(Map<Class<? extends fc4>, fc4> specsMap) {
        // Returns an empty list whatever specsMap holds.
        return Arrays.asList(new rx2[0]);
    }

    @Override
    public Set<Class<? extends fc4>> j() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> k() {
        // RecentSearchDao is listed with an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(RecentSearchDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.tallatia.editorial.search.database.SearchDatabase
    public RecentSearchDao getRecentSearchDao() {
        // Double-checked lazy creation: one RecentSearchDao_Impl per database instance, and the
        // volatile field publishes it to other threads.
        RecentSearchDao recentSearchDao;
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
