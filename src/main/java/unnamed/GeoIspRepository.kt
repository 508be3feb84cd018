/*
 * Serves geo and ISP information from a cache that holds it for 30 minutes, and otherwise from the
 * event API, with concurrent callers sharing one request. fetchGeoIsp waits until subscription to
 * check the cache; when cache.get() gives a value it returns that value, and else it subscribes to
 * the shared request and stores its result. createRequest builds the shared request under a lock,
 * replays it to every subscriber, and clears it on success or error, so the next miss starts a new
 * API call.
 */
package unnamed

import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.GeoIspInformation
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class GeoIspRepository internal constructor(
    private val eventApi: EventApi,
    getCurrentTimeMillis: () -> Long
) : GeoIspProvider {

    private val geoIspCache: ExpiringValue<GeoIspInformation> =
        ExpiringValue(GEO_ISP_CACHE_DURATION, cacheUnit, getCurrentTimeMillis)

    private var cachedRequest: Single<GeoIspInformation>? = null

    override fun fetchGeoIsp(): Single<GeoIspInformation> {
        val cache = geoIspCache
        val request: () -> Single<GeoIspInformation> = ::createRequest
        return Single.defer {
            cache.get()?.let { Single.just(it) } ?: request().doOnSuccess { cache.set(it) }
        }
    }

    private fun createRequest(): Single<GeoIspInformation> = synchronized(this) {
        cachedRequest ?: Single.defer({ eventApi.getGeoIsp() },)
            .doOnTerminate { synchronized(this) { cachedRequest = null } }
            .cache()
            .also { cachedRequest = it }
    }

    companion object {
        private const val GEO_ISP_CACHE_DURATION = 30L
        private val cacheUnit = TimeUnit.MINUTES
    }
}
