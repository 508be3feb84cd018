/*
 * Records the outcome of sending one analytics event by setting its stored status from the paired
 * batch response.
 */
package unnamed

import com.welredor.android.event.api.model.TrackBatchEventResponse
import java.net.HttpURLConnection

class TrackResponseHandler(
    private val owner: EventSyncer
) : Function1<Pair<AnalyticsEvent2, TrackBatchEventResponse>, Unit> {

    override fun invoke(p1: Pair<AnalyticsEvent2, TrackBatchEventResponse>) {
        with(p1.first) {
            // For Right, a 2xx code stores response.value.a; other codes store UNPUBLISHED, or
            // INVALID when HttpStatusUtils marks them non-retryable.
            when (val response = p1.second.a_5) {
                is Either.Right -> {
                    owner.eventDao.updateStatus(
                        id,
                        response.value.a_5,
                        if (p1.second.a in HttpURLConnection.HTTP_OK..299)
                            response.value.a
                        else if (!HttpStatusUtils.isNonRetryable(p1.second.a))
                            "UNPUBLISHED"
                        else "INVALID"
                    )
                }
                is Either.Left -> {
                    // A Left result is logged as a TrackFailure, then the event is marked INVALID
                    // with its own timestamp.
                    owner.loggerTag
                        .log(message = TrackFailure(this, response.value))
                    owner.eventDao.updateStatus(
                        id,
                        timestamp,
                        "INVALID"
                    )
                }
            }
        }
    }
}
