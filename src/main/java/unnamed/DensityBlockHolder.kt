/*
 * Holds a replaceable drawing block that runs with a DrawScope receiver.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DensityBlockHolder(var block: DrawScope.() -> Unit)
