package unnamed

/**
 * Base for a suspending operation that turns a [T] value into an [R] result.
 */
abstract class SuspendFunctionBase<T, out R> {
    /**
     * Callers must invoke this from a coroutine or another suspend function.
     */
    abstract suspend fun suspendInvoke(value: T): R
}
