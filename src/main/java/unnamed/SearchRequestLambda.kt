/*
 * Turns a query into a Single over a SearchTask built from the tracker, the query and 0, then
 * passes Schedulers.c to r.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SearchRequestLambda(
    private val tracker: SdkMetricsTracker,
) : (String) -> Single<*> {
    override fun invoke(query: String): Single<*> {
        return Single.l(SearchTask(tracker, query, 0))
            .r(Schedulers.c)
    }
}
