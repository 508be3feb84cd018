package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {
    /**
     * query is the primary key, so saving a query again replaces its row with the new dates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(search: RecentSearch)

    /** Keeps only the limit most recently updated rows. */
    @Query("DELETE FROM recent_search_table WHERE `query` NOT IN (SELECT `query` FROM recent_search_table ORDER BY updated_at DESC LIMIT :limit)")
    fun trimTo(limit: Int)

    @Query("DELETE FROM recent_search_table WHERE `query` = :query")
    fun delete(query: String)

    /** The stored queries, newest first. */
    @Query("SELECT `query` FROM recent_search_table ORDER BY updated_at DESC")
    fun getQueries(): List<String>
}
