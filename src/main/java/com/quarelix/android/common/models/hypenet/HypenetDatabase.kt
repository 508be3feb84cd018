package com.quarelix.android.common.models.hypenet

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The seen-post store's Room database: one table, hypenetEntries.
 */
@Database(entities = [HypenetEntry::class], version = 1)
abstract class HypenetDatabase : RoomDatabase() {
    abstract fun hypenetDao(): HypenetDao
}
