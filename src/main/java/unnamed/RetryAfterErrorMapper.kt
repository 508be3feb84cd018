/*
 * Ignores its Long argument and builds a new Maybe from loader.loadScript on every invoke, so
 * repeated calls each start their own load rather than sharing one.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.maybe.MaybeOnErrorComplete

class RetryAfterErrorMapper(val loader: WorkspaceScriptLoader) :
    (Long) -> MaybeOnErrorComplete<Any> {
    override fun invoke(it: Long): MaybeOnErrorComplete<Any> {
        val maybe: Maybe<Any> = loader
            .loadScript()
            .e(loader.scheduler.c())
            .t()
        // Any error completes the Maybe instead of failing it.
        return MaybeOnErrorComplete(maybe, Functions.alwaysTrue())
    }
}
