package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the given font load.
 */
class AsyncFontLoadJob(private val asyncLoader: PendingFontLoad) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the load directly inside the coroutine that invokes this body.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        asyncLoader.load()
    }
}
