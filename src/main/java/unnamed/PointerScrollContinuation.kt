package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the fling of [velocity] on the nested scroll dispatcher's coroutine scope. */
fun CoroutineScope.pointerScroll(
    resolvedDispatcher: p23<l53>,
    logic: ry4<pg4>,
    velocity: tu5
) {
    // Returns right after launching; the fling runs later in that scope.
    resolvedDispatcher.value.d().launch {
        scrollFling(logic, velocity)
    }
}
