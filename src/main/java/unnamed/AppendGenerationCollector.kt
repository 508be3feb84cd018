/*
 * Function object that hands the owner's current append generation to its channel and ignores the
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the current append generation to [AppendGenerationState.generationChannel].
 */
internal class AppendGenerationCollector(private val owner: AppendGenerationState<Any, Any>) :
    suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        // trySend never suspends; if the channel refuses the value, it is simply dropped.
        owner.generationChannel.trySend(owner.appendGeneration)
    }
}
