/*
 * Ignores the Long argument and builds a Single from a sync task over the syncer, a source
 * selector and a cleanup action.
 */
package unnamed

import io.reactivex.Single

class SingleFactory(private val syncer: EventSyncer) : Function1<Long, Single<*>> {
    override operator fun invoke(it: Long): Single<*> {
        val task = EventSyncTask(this.syncer, 3)
        val sourceFactory = FunctionAdapter(SyncSourceSelector, 13)
        return Single.v(task, sourceFactory, LambdaAdapter(SyncCleanup, 7))
    }
}
