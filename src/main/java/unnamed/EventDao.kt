package unnamed

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date

abstract class EventDao {

    abstract fun loadAll(): Single<List<Event3>>

    abstract fun loadAllSorted(): Single<List<Event3>>

    abstract fun findByName(name: String): Single<List<Event3>>

    abstract fun insert(vararg events: Event3): List<Long>

    abstract fun update(events: List<Event3>): Int

    abstract fun insertEvent(id: Long, date: Date, name: String)

    abstract fun deleteByName(name: String)

    /**
     * deleteAll passes at most 500 ids per call.
     */
    abstract fun deleteChunk(ids: List<Long>): Int

    // Deletes in chunks of 500 ids and returns the total number of deleted rows
    open fun deleteAll(ids: List<Long>): Int =
        ids.chunked(500).sumOf { chunk -> deleteChunk(chunk) }

    abstract fun count(): Int

    abstract fun observeCount(): Flowable<Int>

    abstract fun trimOldest(count: Int): Int

    // Makes room so that the total after inserting does not exceed the limit
    open fun insertLimited(limit: Int, vararg events: Event3): List<Long> {
        val totalAfterInsert = count() + events.size
        val excess = totalAfterInsert - limit
        // With limit 100, 95 stored and 10 new, excess is 5, so the five oldest go before
        // inserting. Zero or negative excess trims nothing.
        if (excess > 0) trimOldest(excess)
        return insert(*events)
    }

    abstract fun observeSize(): Flowable<Int>

    abstract fun observeTotal(): Flowable<Int>

    open fun trimTo(limit: Int) {
        val total = count()
        // A total at or below the limit is left untouched.
        if (total > limit) trimOldest(total - limit)
    }

}
