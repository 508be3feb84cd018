package unnamed

import androidx.compose.ui.unit.Density

/**
 * A [Density] with a suspending query.
 */
interface SuspendingDensity : Density {
    /**
     * Suspends until a boolean result is available.
     */
    suspend fun awaitResult(): Boolean
}
