package unnamed

/**
 * A time source that is also a Density.
 */
interface Clock : Density {
    /**
     * Returns the clock's current time.
     */
    fun getTime(): Long

    /**
     * Runs [block] with a [ClockScope] receiver and returns its result.
     */
    suspend fun <R> runWith(block: suspend ClockScope.() -> R): R
}
