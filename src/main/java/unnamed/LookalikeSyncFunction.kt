/*
 * Wraps an engine sync for the owner in a deferred Completable, which closes the engines once it
 * completes, fails or is disposed.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableDefer

internal class LookalikeSyncFunction(
    private val owner: LookalikeSyncOwner,
) : (SyncInput) -> Completable {
    override fun invoke(input: SyncInput): Completable {
        val (engines, dataMap, lookalikeData, extra) = input
        // Nothing runs until subscription, because defer calls the callable only then.
        return EngineSyncCallable(owner, engines, dataMap, lookalikeData, extra)
            .let { CompletableDefer(it) }
            .doFinally(EngineCloseAction(engines, owner))
            .unsubscribeOn(owner.schedulerProvider.get())
    }
}
