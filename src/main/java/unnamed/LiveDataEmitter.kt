/*
 * Emits values into a CoroutineLiveData on the main thread, dropping any earlier source first.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.lifecycle.CoroutineLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LiveDataEmitter<T>(var target: CoroutineLiveData<T>, context:CoroutineContext): LiveDataEmitScope<T> {
    val coroutineContext = context + Dispatchers.Main.immediate
    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) = withContext(coroutineContext) {
        // Clearing the source first stops a source added earlier from overwriting this value.
        target.clearSource()
        target.value = value
    }
}
