package unnamed

import io.reactivex.ObservableSource
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * defaultValue is called lazily, only when subscribeAndAwait returns null, and no default is
 * passed down to it.
 */
suspend fun <T : Any> ObservableSource<T>.awaitFirstOrElse(defaultValue: () -> T): T =
        subscribeAndAwait(FirstOrDefaultMode.FIRST_OR_DEFAULT) ?: defaultValue()

/**
 * Subscribes to [this] and awaits the first result without blocking any threads.
 */
suspend fun <T : Any> ObservableSource<T>.subscribeAndAwait(
        mode: FirstOrDefaultMode,
        default: T? = null
): T? = suspendCancellableCoroutine { cont ->
    val subscriber = ObservableSubscriber(cont, mode, default)
    subscribe(subscriber)
}
