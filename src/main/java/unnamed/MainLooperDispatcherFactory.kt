/*
 * Builds the main dispatcher on Android's main looper, failing with IllegalStateException when no
 * main looper exists.
 */
package unnamed

import android.os.Looper

public class MainLooperDispatcherFactory : DispatcherFactory {
    public override fun createNode(dispatchers: List<DispatcherFactory>): MainDispatcher2 {
        val looper = Looper.getMainLooper() ?: throw IllegalStateException("The main looper is not available")
        return MainHandlerDispatcher(looper.asSafeHandler(async = true), null, false)
    }

    public override val label: String
        get() = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    public override val level: Int
        get() = Int.MAX_VALUE / 2
}
