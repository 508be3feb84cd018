/*
 * Consumes the six-part result of SDK initialisation and acts on it in a fixed order. It first
 * starts a timed lookalike sync built from the unpacked values, then records one initialisation
 * count labelled online or offline, and finally resets the tracker.
 */
package unnamed

internal class InitialisationResultHandler(
    private val initialisationListeners: Initialiser,
    private val engine: SdkEngine,
) : (ResultTuple) -> Unit {
    override fun invoke(result: ResultTuple) {
        val (apiKey, userId, segments, triggers, lookalikes, isOnline) = result

        val updateLookalikesTask = LookalikeSyncTask(
            engine = engine,
            apiKey = apiKey,
            segments = segments,
            initialisationListeners = initialisationListeners,
            userId = userId,
            triggers = triggers,
            lookalikeData = lookalikes,
        )

        // The sync task goes through the tracker's timed execution, with LookalikeErrorHandler
        // passed alongside it.
        initialisationListeners.apiTracker.executeTimed(updateLookalikesTask, LookalikeErrorHandler)

        // Connectivity is the only label that varies; each handled result adds 1.0 under it.
        val connectivity = if (isOnline) "online" else "offline"

        initialisationListeners.apiTracker.setOptions(
            Metric(
                name = "sdk_initialisation_total",
                value = 1.0,
                labels = mapOf("connectivity" to connectivity),
            ),
        )
        initialisationListeners.apiTracker.reset()
    }
}
