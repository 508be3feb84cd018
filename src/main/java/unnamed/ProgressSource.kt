/*
 * Declares a source that reports density-dependent progress, completion and a label.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface ProgressSource {
    fun getProgress(density: Density): Float

    fun isComplete(): Boolean

    fun getLabel(): String
}
