/*
 * Serves lookalike data for one workspace as a LookalikeProvider. observe hands out dataSubject
 * itself, while fetchLookalikeData builds a Single that wraps failures through the network error
 * handler with a fixed message.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.lookalike.api.LookalikeDataApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class LookalikeOwner(
    val workspaceId: String,
    val lookalikeDataApi: LookalikeDataApi,
    val sessionIdProvider: SessionIdProvider,
    val dataConsumer: ContentState<LookalikeData>,
    val networkErrorHandler: NetworkErrorHandler
) : LookalikeProvider {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so an observer gets the
     * current data at once after a value has been emitted.
     */
    val dataSubject = BehaviorSubject<LookalikeData>()

    /**
     * Observable of the current [LookalikeData] via [dataSubject].
     */
    override fun observe(): Observable<LookalikeData> = dataSubject

    /**
     * Fetches the lookalike data and hands each result to [dataConsumer].
     */
    fun fetchLookalikeData(): Single<LookalikeData> =
            Single.f(IndexedCallable(this, 2))
                .e(networkErrorHandler.wrapFailures(errorMessage = FetchErrorMessage))
                .h { data: LookalikeData -> dataConsumer.set(data) }

    /**
     * Supplies the fixed text that wrapFailures receives as its errorMessage.
     */
    private object FetchErrorMessage : () -> String {
        override fun invoke(): String = "Error fetching lookalike data"
    }

    companion object {
        val EMPTY_DATA = LookalikeData(emptyList())
    }
}
