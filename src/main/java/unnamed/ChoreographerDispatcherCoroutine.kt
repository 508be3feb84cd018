package unnamed

import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope

/** Returns the [Choreographer] of the thread the block runs on. */
internal val choreographerOfCurrentThread: suspend CoroutineScope.() -> Choreographer = {
    Choreographer.getInstance()
}
