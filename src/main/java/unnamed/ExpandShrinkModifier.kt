/*
 * Builds the modifier that animates a layout's size and offset while an enter/exit transition is
 * running. Each composition first decides whether the animation is running. It then picks the size
 * data for the current direction, using the other direction's data only as a fallback for easing.
 * Next it creates deferred size and offset animations on the transition and hands them to an
 * ExpandShrinkState that is remembered per transition. That state's easing field is cleared when
 * the transition settles and set once when it starts moving. The result is appended to the
 * caller's modifier, preceded by clipping unless a size change opts out. When no animation runs,
 * the input modifier is returned unchanged.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class ExpandShrinkModifier(
    private val transition: Transition<EnterExitState>,
    private val expand: State<SizeData?>,
    private val shrink: State<SizeData?>,
    private val labelPrefix: String,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        var finalModifier = modifier
        val animationRunning = remember(transition) { mutableStateOf<Boolean>(value = false) }
        // The flag is cleared only when the transition has settled and is idle. It is set only
        // when expand or shrink data exists; otherwise it keeps its previous value across
        // compositions.
        if (transition.targetState == transition.currentState && !transition.isRunning) {
            animationRunning.value = false
        } else if (expand.value != null || shrink.value != null) {
            animationRunning.value = true
        }
        if (animationRunning.value) {
            // Only a PreEnter to Visible segment counts as expanding, so every other segment,
            // exits included, reads the shrink data first.
            val isExpanding = with(transition.segment) {
                EnterExitState.PreEnter isTransitioningTo EnterExitState.Visible
            }
            val data = (if (isExpanding) expand else shrink).value
            val fallbackData = (if (isExpanding) shrink else expand).value
            val transitionEasing = data?.easing ?: fallbackData?.easing
            val easingState = rememberUpdatedState(transitionEasing)
            val transitionKey = remember {
                "$labelPrefix shrink/expand"
            }
            val sizeAnimation = transition.createDeferredAnimation(IntSize.VectorConverter, transitionKey)
            // A new offset animation is created whenever the transition settles or starts moving.
            val offsetAnimation = key(transition.targetState == transition.currentState) {
                val offsetKey = remember {
                    "$labelPrefix InterruptionHandlingOffset"
                }
                transition.createDeferredAnimation(IntOffset.VectorConverter, offsetKey)
            }
            val easing = remember(transition) {
                ExpandShrinkState(sizeAnimation, offsetAnimation, expand, shrink, easingState)
            }
            // Because it is set only while null, a change to easingState in the middle of a
            // transition does not replace the stored easing; settling clears it so the next run
            // picks it up again.
            if (transition.targetState == transition.currentState)
                easing.easing = null
            else if (easing.easing == null)
                easing.easing = easingState.value ?: Alignment.TopStart
            // Content is clipped unless either size change opts out of clipping.
            val clearModifier = if (expand.value?.cleared == false || shrink.value?.cleared == false) {
                Modifier
            } else {
                Modifier.clipToBounds()
            }
            finalModifier = finalModifier.then(clearModifier).then(easing)
        }
        return finalModifier
    }
}
