/*
 * Room access to comment entries. Inserts replace any row with the same article id, and lookups
 * return every row that matches an article id.
 */
package com.quarelix.android.common.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrReplace(entry: CommentEntry)

    @Query("SELECT * FROM comment_entries WHERE article_id = :articleId")
    fun getCommentCountByArticleid(articleId: Long): List<CommentEntry>
}
