/*
 * Unpacks a seven-part tuple of initialisation inputs and runs a timed initialisation task through
 * the initialiser's API tracker. It then records a counter metric tagged by connectivity and
 * resets the tracker.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData

class SdkInitialisationTracker(
    private val outer: SdkInitialiser,
    private val engine: SdkEngine
) : (
    Tuple7<String, UserIdAndSessionId, List<Any>, Map<ViewId, ViewState>, LookalikeData, Boolean, Int?>
    ) -> Unit {
  override fun invoke(input: Tuple7<String, UserIdAndSessionId, List<Any>, Map<ViewId, ViewState>, LookalikeData, Boolean, Int?>) {
    val apiKey = input.a
    val userAndSessionId = input.b
    val queries = input.c
    val views = input.d
    val lookalikeData = input.e
    val isOnline = input.f
    // The last element may be null and is passed on as the dynamic trigger timeout in
    // milliseconds.
    val config = input.g

    outer.apiTracker.executeTimed(
        task = InitialisationTask(
            engine = engine,
            userId = userAndSessionId,
            apiKey = apiKey,
            sdkInitialiser = outer,
            queries = queries,
            currentViewStates = views,
            lookalikeData = lookalikeData,
            dynamicTriggerTimeoutMs = config
        ),
        toMetric = SdkInitMetricMapper
    )
    // Each call reports a value of 1.0, tagged online or offline from the tuple's boolean flag.
    outer.apiTracker.setOptions(
        Metric(
            name = "sdk_initialisation_total",
            value = 1.0,
            options = mapOfEntry(
                "connectivity",
                if (isOnline) "online" else "offline"
            )
        )
    )
    outer.apiTracker.reset()
  }
}
