/*
 * Turns taps into onTap calls and mirrors each press on the interaction source as a Press,
 * followed by a Release or a Cancel. The current Press is kept in remembered state so that release
 * handling and disposal can close it.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

/** Modifier that passes taps to [onTap] and reports presses to [interactionSource]. */
fun ClickableComposedModifier(
  onTap: (Offset) -> Unit,
  interactionSource: MutableInteractionSource,
): Modifier = Modifier.composed {
  val scope = rememberCoroutineScope()
  val pressedInteraction = remember { mutableStateOf<PressInteraction.Press?>(null) }
  // Supplies the latest onTap without restarting the pointerInput block, which is keyed only on
  // interactionSource.
  val onTapState = rememberUpdatedState(onTap)

  DisposableEffect(interactionSource) {
    // Signal remaining interactions when we leave the composition.
    onDispose {
      // A press still open when the modifier leaves composition is cancelled with tryEmit, because
      // onDispose cannot suspend.
      pressedInteraction.value?.let { oldValue ->
        interactionSource.tryEmit(PressInteraction.Cancel(oldValue))
        pressedInteraction.value = null
      }
    }
  }

  Modifier.pointerInput(interactionSource) {
    detectTapGestures(
      onPress = { offset ->
        scope.launch {
          val press = PressInteraction.Press(offset)
          interactionSource.emit(press)
          // The release step emits only when this state is set, so each Release or Cancel pairs
          // with a recorded Press.
          pressedInteraction.value = press
        }
        val released = tryAwaitRelease()
        scope.launch {
          // released is true when the pointer lifted normally, which gives Release; a cancelled
          // gesture gives Cancel.
          pressedInteraction.value?.let { press ->
            interactionSource.emit(
              if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            )
            pressedInteraction.value = null
          }
        }
      },
      onTap = { onTapState.value.invoke(it) }
    )
  }
}
