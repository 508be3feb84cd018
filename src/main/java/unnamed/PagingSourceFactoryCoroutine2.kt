package unnamed

import java.util.Objects
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a suspend block; nothing runs until it is invoked.
 */
fun <Key : Any, Value : Any> pagingSourceFactoryCoroutine(
    factory: SuspendingPagingSourceFactory<Key, Value>
): suspend CoroutineScope.() -> Any = {
    Objects.requireNonNull(factory)
    // Creating a source through this block always fails.
    throw NullPointerException()
}
