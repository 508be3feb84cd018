/*
 * Supplies a Compose Indication that draws no press or focus feedback, and every interaction
 * source gets one shared instance.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object NoIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        return NoIndicationInstance
    }

    object NoIndicationInstance : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            // Drawing the content is still required, because leaving this call out would hide the
            // component itself.
            drawContent()
        }
    }
}
