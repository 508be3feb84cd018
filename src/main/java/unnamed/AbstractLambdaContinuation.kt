/*
 * Continuation that is also a function with an arity; toString renders it as a lambda when
 * completion is null, otherwise as a continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class AbstractLambdaContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null)
            LambdaRenderer.render(this) // this is lambda
        else
            super.toString() // this is continuation
}
