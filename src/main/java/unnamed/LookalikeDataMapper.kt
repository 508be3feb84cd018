/*
 * Builds a LookalikeMapping from the stored engine and a three-part kn5 value, passing its parts
 * through unchanged as available segments, lookalike models and overall models.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData

internal class LookalikeDataMapper(
    private val engine: LookalikeEngine,
) : Function1<kn5<Map<String, LookalikeSegment>, LookalikeData, Pair<IntegrationId, String>>, LookalikeMapping> {
    override fun invoke(
        triple: kn5<Map<String, LookalikeSegment>, LookalikeData, Pair<IntegrationId, String>>
    ): LookalikeMapping {
        val lookalikeData = triple.f
        return LookalikeMapping(
            engine = engine,
            availableSegments = triple.e,
            lookalikeModels = lookalikeData,
            overallModels = triple.g
        )
    }
}
