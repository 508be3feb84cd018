/*
 * Room data access for the hypenetEntries table: per-blog reads of stored posts, newest first,
 * plus insert-or-replace by post_id and deletion by age.
 */
package com.quarelix.android.common.models.hypenet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
interface HypenetDao {

    /**
     * Deletes rows of every blog whose age reaches timeToExpire; with timeNow 10000,
     * post_timestamp 4000 and timeToExpire 6000, the row is deleted.
     */
    @Query("delete from hypenetEntries where :timeNow - post_timestamp >= :timeToExpire")
    fun clearExpired(timeNow: Long = Date().time, timeToExpire: Long)

    @Query("select count(*) from hypenetEntries")
    fun getCount(): Int

    @Query("select * from hypenetEntries where post_id = :postId and blogId = :blogId")
    fun getHypenetByPostId(postId: Long, blogId: Int): List<HypenetEntry>

    @Query("select * from hypenetEntries where blogId = :blogId order by post_timestamp desc")
    fun getAllEntries(blogId: Int): List<HypenetEntry>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrReplace(entry: HypenetEntry)

    @Query("SELECT post_id FROM hypenetEntries where blogId = :blogId order by post_timestamp desc")
    fun getSeenPostIds(blogId: Int): List<Long>
}
