/*
 * A safe collector that swallows ChildCancelledException by returning true at once; every other
 * exception goes through handleFailure, and that result is returned.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.internal.ChildCancelledException

class ChildCancelSafeCollector<T>(
    context: ElementContext,
    uCont: Continuation<T>
) : SafeCollectorBase<T>(context, uCont) {

    override fun handleException(exception: Throwable): Boolean {
        if (exception is ChildCancelledException) {
            return true
        }
        return handleFailure(exception)
    }
}
