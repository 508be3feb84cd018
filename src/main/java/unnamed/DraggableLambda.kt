/*
 * A suspend lambda of a scope, an offset and a continuation whose body does nothing: invoking it
 * runs a fresh instance that finishes at once with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

class DraggableLambda(completion: Continuation<Any?>?) : SuspendLambda(3, completion),
    Function3<CustomLazyStaggeredGridScope, Offset, Continuation<Any?>?, Any?> {

    @JvmField
    var label: Int = 0

    override fun invoke(
        scope: CustomLazyStaggeredGridScope,
        pos: Offset,
        continuation: Continuation<Any?>?
    ): Any? {
        // Each call builds a new instance, so every run starts with its own label at 0; scope and
        // pos are not read.
        return DraggableLambda(continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throwOnFailure(result)
        return Unit
    }
}
