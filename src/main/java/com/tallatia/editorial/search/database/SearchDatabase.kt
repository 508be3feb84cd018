package com.tallatia.editorial.search.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.RecentSearch
import unnamed.RecentSearchDao

/**
 * The recent-search store's Room database: one table, recent_search_table.
 */
@Database(entities = [RecentSearch::class], version = 1)
abstract class SearchDatabase : RoomDatabase() {
    abstract val recentSearchDao: RecentSearchDao
}
