/*
 * Builds a suspend block that calls k with the observer when the block runs.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

internal fun <T : Any> LiveData<T>.observerBlock(observer: Observer<T>): suspend CoroutineScope.() -> Unit = {
    k(observer)
}
