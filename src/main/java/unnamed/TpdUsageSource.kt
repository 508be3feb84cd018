package unnamed

import io.reactivex.Observable

/**
 * Fetches tpd usage for ad info, tagging each result with API or CACHE origin.
 */
interface TpdUsageSource {
    fun fetchTpdUsage(adInfo: Map<String, String>): Observable<Pair<Map<String, List<String>>, UsageSource>>

    enum class UsageSource {
        API,
        CACHE
    }
}
