package unnamed

import kotlinx.coroutines.CoroutineScope

/** Suspending block that scrolls this state by [delta]. */
internal fun ScrollableState2.scrollByCoroutine(delta: Float): suspend CoroutineScope.() -> Unit = {
    scrollBy(delta)
}
