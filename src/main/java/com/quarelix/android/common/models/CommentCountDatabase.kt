package com.quarelix.android.common.models

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The comment-count cache's Room database: one table, comment_entries.
 */
@Database(entities = [CommentEntry::class], version = 1)
abstract class CommentCountDatabase : RoomDatabase() {
    abstract fun commentDao(): CommentDao
}
