/*
 * Room row recording a post: post_id is the primary key, so addOrReplace with an existing id
 * overwrites that row's timestamp and blog.
 */
package com.quarelix.android.common.models.hypenet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hypenetEntries")
data class HypenetEntry (
    @PrimaryKey
    @ColumnInfo(name = "post_id")
    val postId: Long,
    @ColumnInfo(name = "post_timestamp")
    val postTimestamp: Long,
    @ColumnInfo(name = "blogId")
    val blogId: Int
) {
    // entries are identified by their post id only
    override fun equals(other: Any?): Boolean {
        // Compares hash codes rather than fields, so the contains check in saveSeenPostEntry
        // treats entries with the same id as one.
        return hashCode() == (other?.hashCode() ?: 0)
    }

    override fun hashCode(): Int {
        return postId.hashCode()
    }
}
