/*
 * Unpacks a triple of query states, lookalike data, and a script id paired with the previous
 * labels, and passes them by name to the engine's updateLookalikes.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState

class EngineLookalikeUpdater(
    private val engine: LookalikeEngine
) : (Triple<Map<String, QueryState>, LookalikeData, Pair<String, Set<String>>>) -> Unit {
    override fun invoke(triple: Triple<Map<String, QueryState>, LookalikeData, Pair<String, Set<String>>>) {
        val states: Map<String, QueryState> = triple.first
        val data: LookalikeData = triple.second
        // The pair's set becomes previousLabels, not new labels.
        val (scriptId, labels) = triple.third
        engine.updateLookalikes(
            scriptId = scriptId,
            queryStates = states,
            updatedLookalikeData = data,
            previousLabels = labels
        )
    }
}
