/*
 * Holds the state of one ripple and runs it in two phases. animate runs the radius phase, sets
 * finishedFiltered, then suspends until finished is completed from outside before running the fade
 * phase.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

internal class RippleAnimation(
    var center: Offset?,
    val maxRadius: Dp,
    val bounded: Boolean
) {
    var radius: Float? = null
    val radiusAnimatable = Animatable(0f)
    var alpha: Float? = null
    val alphaAnimatable = Animatable(0f)
    val fadeAnimatable = Animatable(0f)

    var origin: Offset? = null

    val finished = CompletableDeferred<Unit>()
    val finishedFiltered = mutableStateOf(false)
    val fadeRequested = mutableStateOf(false)

    suspend fun animate() {
        coroutineScope { animateRadiusScope(this@RippleAnimation) }
        // Set before the wait, so anyone observing this state sees that the radius phase is done
        // while the ripple still waits to fade.
        finishedFiltered.value = true
        // The fade cannot start until some caller completes finished; if that never happens,
        // animate stays suspended here.
        finished.await()
        coroutineScope { animateFadeScope(this@RippleAnimation) }
    }
}
