package unnamed

import java.util.concurrent.TimeUnit

/**
 * A simple in memory implementation of ValueHolder2 that expires the set value after the specified
 * timeout by returning null.
 */
class ExpiringValue<T>(
    private val timeout: Long,
    private val unit: TimeUnit,
    private val clock: () -> Long
) : ValueHolder2<T> {
    private var valueAndTimestamp: Pair<T?, Long> = Pair(null, 0)
    override fun get(): T? {
        val (value, timestamp) = valueAndTimestamp
        // clock must return milliseconds; a value set at 1000 with a 5-second timeout reads null
        // from 6000.
        return if (clock() - timestamp >= unit.toMillis(timeout)) null else value
    }

    override fun set(item: T) {
        valueAndTimestamp = Pair(item, clock())
    }
}
