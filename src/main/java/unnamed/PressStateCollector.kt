package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the interactions of [interactionSource] and keeps [isPressed] updated with whether
 * a press is currently in progress.
 */
class PressStateCollector(
    val interactionSource: InteractionSource,
    val isPressed: MutableState<Boolean>
) {

    /**
     * The presses that have started and have not yet been released or cancelled.
     */
    private val interactions = mutableListOf<PressInteraction.Press>()

    /**
     * A [FlowCollector] to collect from [interactionSource] and update the state of
     * [isPressed].
     */
    private val interactionCollector: FlowCollector<Interaction> = object : FlowCollector<Interaction> {
        // Release and Cancel remove their originating Press. Other interaction types leave the
        // list unchanged but still refresh isPressed.
        override suspend fun emit(interaction: Interaction) {
            when (interaction) {
                is PressInteraction.Release -> {
                    // Removing a press that is not tracked changes nothing.
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Cancel -> {
                    interactions.remove(interaction.press)
                }
                is PressInteraction.Press -> {
                    // Each Press stays tracked until its own Release or Cancel arrives, so
                    // overlapping presses keep isPressed true until the last one ends.
                    interactions.add(interaction)
                }
            }
            // we only care about if we currently have any tracked PressInteractions or not
            isPressed.value = interactions.isNotEmpty()
        }
    }

    /**
     * Suspends while interactionSource emits. Cancelling the calling coroutine stops the updates
     * to isPressed.
     */
    suspend fun collect() {
        interactionSource.interactions.collect(interactionCollector)
    }
}
