package unnamed

import kotlinx.coroutines.launch

/**
 * Emits hover enter and exit interactions to [interactionSource] for pointer events.
 *
 * @param interactionSource the source that receives the produced interactions.
 */
internal class HoverNode(
    @JvmField var interactionSource: b23
) : androidx.compose.ui.e.c(), zo3 {
    /**
     * The currently held hover enter interaction, if any.
     */
    @JvmField
    var hoverInteraction: vx1? = null

    /**
     * Returning false from n0 and w0 keeps this node out of whatever those two flags enable.
     */
    override fun n0(): Boolean {
        return false
    }

    override fun w0(): Boolean {
        return false
    }

    /**
     * P0, d0, R and Z0 all end in resetHover, so a held enter gets its exit whenever any of them
     * runs.
     */
    override fun P0(): Unit = resetHover()
    override fun d0(): Unit = P0()

    override fun R(): Unit = P0()

    override fun W(pointerEvent: fo3, pass: ho3, bounds: Long) {
        if (pass == ho3.Main) when {
            // Only the Main pass reacts, and the suspending emit runs in a launched coroutine
            // because W itself cannot suspend.
            i14.D(pointerEvent.b, 4) -> { U0().launch { emitEnter() } }
            i14.D(pointerEvent.b, 5) -> { U0().launch { emitExit() } }
        }
    }

    override fun Z0() = resetHover()

    /**
     * Emits a hover enter interaction unless one is already held, and holds it once emitted.
     */
    suspend fun emitEnter() {
        // Holding the interaction makes repeated enters no-ops, so one exit always pairs with the
        // single emitted enter.
        if (hoverInteraction == null) {
            val interaction = vx1()
            interactionSource.a(interaction)
            hoverInteraction = interaction
        }
    }

    /**
     * Emits the exit for the held hover interaction, if any, and then clears it.
     */
    suspend fun emitExit() {
        hoverInteraction?.let { interaction ->
            interactionSource.a(wx1(interaction))
            hoverInteraction = null
        }
    }

    /**
     * Emits the exit for the held hover interaction without suspending, if there is one,
     * and clears it.
     */
    fun resetHover() {
        hoverInteraction?.let { interaction ->
            interactionSource.b(wx1(interaction))
            hoverInteraction = null
        }
    }
}
