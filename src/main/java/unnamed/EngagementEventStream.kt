/*
 * For a period in seconds, passes a an interval ticking every period after an equal delay, and a
 * one-value stream of that period.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.rxkotlin.a
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object EngagementEventStream : Function1<Long, Observable<*>> {
    override fun invoke(tick: Long): Observable<*> {
        return a(
            Observable.interval(tick, tick, TimeUnit.SECONDS, Schedulers.b),
            Observable.just(tick)
        )
    }
}
