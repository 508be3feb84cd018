/*
 * Holds the suspended state of SingleProcessDataStore.handleUpdate in three untyped slots, the
 * last result and a label. On each resume it stores the result, sets the label's highest bit
 * (label 1 becomes 1 or MIN_VALUE), and calls handleUpdate again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HandleUpdateContinuation(
    val store: SingleProcessDataStore<Any>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or kotlin.Int.Companion.MIN_VALUE
        return SingleProcessDataStore.handleUpdate(store, null, this)
    }
}
