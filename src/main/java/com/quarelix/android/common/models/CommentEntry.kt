/*
 * Room row keyed by article id. created_at defaults to the construction time in epoch
 * milliseconds, and the comment count defaults to 0.
 */
package com.quarelix.android.common.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

@Entity(tableName = "comment_entries")
data class CommentEntry(
    @PrimaryKey @ColumnInfo(name = "article_id")
    var articleId: Long,
    @ColumnInfo(name = "created_at")
    var createdAt: Long = Date().time,
    @ColumnInfo(name = "comment_count")
    var commentCount: Int? = 0
)
