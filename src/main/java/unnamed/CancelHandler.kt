/*
 * Acts on target when cancellation arrives: kind 0 cancels it as a Future without interrupting,
 * and only when an error is passed; any other kind disposes it as a Disposable whatever the error.
 * invoke sends every kind to handleError.
 */
package unnamed

import java.util.concurrent.Future

/**
 * A handler on cancel that either cancels a [Future] or disposes a [Disposable], depending on [kind].
 */
class CancelHandler(val target: Any, val kind: Int) : TrackingBase(), (Throwable?) -> Unit {

    override fun handleError(e: Throwable?) {
        when (kind) {
            0 -> {
                if (e != null) {
                    // A target of another type makes this cast throw.
                    target as Future<*>
                        target.cancel(false)
                }
            }
            else -> {
                target as Disposable
                    target.dispose()
            }
        }
    }

    override fun invoke(e: Throwable?) = when (kind) {
        1 -> handleError(e)
        else -> handleError(e)
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "CancelFutureOnCancel[$target]"
            else -> "DisposeOnCancel[$target]"
        }
    }
}
