package unnamed

/**
 * Throwable that carries an [OutOfMemoryError] as its cause.
 */
class WrappedOutOfMemoryError(e: OutOfMemoryError) : Throwable(e)
