package unnamed

/**
 * A container for a failed operation.
 *
 * @param cause exception causing the operation to fail.
 */
class FailedResult<out T>(val cause: Throwable) : ResultState<T>()
