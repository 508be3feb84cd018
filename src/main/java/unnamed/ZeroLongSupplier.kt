package unnamed

/**
 * Supplies 0L, which SessionTracker uses as its default last timestamp.
 */
object ZeroLongSupplier : () -> Long {
    override operator fun invoke() : Long { return 0L }
}
