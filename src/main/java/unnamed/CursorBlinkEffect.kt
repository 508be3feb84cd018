package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Shows the cursor at full alpha, then animates its alpha down to zero.
 */
class CursorBlinkEffect(val alpha: Animatable<Float, AnimationVector1D>) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        withContext(CursorAnimationContext) {
            alpha.snapTo(1f)
            alpha.animateTo(0f, cursorAnimationSpec)
        }
    }
}
