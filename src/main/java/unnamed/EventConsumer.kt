/*
 * A StateProvider that can check whether an interaction event is consumed, and can handle it while
 * suspending.
 */
package unnamed

interface EventConsumer : StateProvider {
    fun isEventConsumed(event: InteractionEvent): Boolean

    suspend fun handleEvent(event: InteractionEvent): Unit
}
