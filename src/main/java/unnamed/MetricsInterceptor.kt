/*
 * Interceptor that may turn a TrackRequestSizeMetric header into a Metric reported to
 * metricTracker. A da3 result forwards the request untouched; an ew4 result reports its pair, then
 * forwards a rebuilt request.
 */
package unnamed

import java.io.IOException
import java.util.Collections

class MetricsInterceptor(private val metricTracker: ApiTracker) : f62 {

    @Throws(IOException::class)
    override fun intercept(chain: f62.a_2): HttpResponse {
        val originalRequest = chain.request()
        // The value originalRequest.b gives for "TrackRequestSizeMetric" goes through
        // TextBoundaryUtils.N and then RequestSizeLambda, which holds the request itself.
        val metricInfo = TextBoundaryUtils.N(originalRequest.b("TrackRequestSizeMetric"))
                .b(RequestSizeLambda(originalRequest))

        val response = when (metricInfo) {
            is da3 -> chain.i(originalRequest)
            is ew4 -> {
                val (key, value) = metricInfo.a as Pair<String, Int>
                metricTracker.setOptions(Metric(key, value.toDouble(), emptyMap()))

                // Re-issue the request without the tracking header
                val url = originalRequest.url
                val method = originalRequest.method
                val body = originalRequest.body
                val extras: MutableMap<Class<*>, Any> = if (originalRequest.extras.isEmpty()) {
                    LinkedHashMap()
                } else {
                    MapUtils2.F0(originalRequest.extras)
                }
                val headersBuilder = originalRequest.headers.f()
                headersBuilder.f("TrackRequestSizeMetric")
                val headers = headersBuilder.d().f()
                // A null url throws IllegalStateException with "url == null" before anything is
                // forwarded.
                checkNotNull(url) { "url == null" }

                // url, method and body carry over; extras go in as emptyMap() when empty, else as
                // a read-only LinkedHashMap copy that later changes to extras cannot reach.
                chain.i(
                        HttpRequest(
                                url,
                                method,
                                headers.d(),
                                body,
                                if (extras.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(extras))
                        )
                )
            }
        }

        return response
    }

}
