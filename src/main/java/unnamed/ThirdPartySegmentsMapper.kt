/*
 * Maps each data provider in thirdPartyData to one unpublished ThirdPartySegments event, stamped
 * with the current time and the host's client info.
 */
package unnamed

import java.util.Date

class ThirdPartySegmentsMapper(
    private val host: ThirdPartyDataReporter,
    private val thirdPartyData: Map<String, List<String>>
) : Function1<List<ThirdPartySegment>, List<AnalyticsEvent2>> {
    /**
     * The input list is ignored and the output comes only from the map given at construction, so
     * an empty map gives an empty list.
     */
    override fun invoke(ignored: List<ThirdPartySegment>): List<AnalyticsEvent2> {
        return thirdPartyData.map { entry ->
            AnalyticsEvent2(
                0L,
                null,
                "ThirdPartySegments",
                Date(System.currentTimeMillis()),
                null,
                null,
                EventSource,
                mapOf(
                    "data_provider" to entry.key,
                    "segments" to entry.value,
                    "client" to host.clientContextProvider.clientInfo()),
                "UNPUBLISHED",
                1)
        }
    }
}
