// Stands in for Compose Material 2's pull-to-refresh (androidx.compose.material.pullrefresh, in
// androidx.compose.material:material, not served here): a downward pull past a threshold at the top of
// nested scrolling content calls onRefresh; the indicator follows the pull and spins while refreshing.
package androidx.compose.material.pullrefresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

private val RefreshThreshold = 80.dp
private val IndicatorSize = 40.dp

/** Tracks how far the content has been pulled down; the indicator moves half as far as the finger. */
@ExperimentalMaterialApi
class PullRefreshState internal constructor(private val onRefresh: () -> Unit, internal val thresholdPx: Float) {
    internal var refreshing by mutableStateOf(false)
    private var distance by mutableFloatStateOf(0f)

    /** Where the indicator's bottom edge sits, in pixels below the top. */
    internal val position: Float get() = distance / 2f

    internal val progress: Float get() = (position / thresholdPx).coerceIn(0f, 1f)

    /** Adds a drag delta to the pull and returns the part used; a pull never goes below zero. */
    internal fun onPull(delta: Float): Float {
        if (refreshing) return 0f
        val next = (distance + delta).coerceAtLeast(0f)
        val used = next - distance
        distance = next
        return used
    }

    /** Ends the pull: past the threshold it asks for a refresh. A fling is used up only after a pull. */
    internal fun onRelease(velocity: Float): Float {
        if (refreshing) return 0f
        val pulled = distance > 0f
        if (position >= thresholdPx) onRefresh()
        distance = 0f
        return if (pulled) velocity else 0f
    }
}

@ExperimentalMaterialApi
@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState {
    val latest = rememberUpdatedState(onRefresh)
    val thresholdPx = with(LocalDensity.current) { RefreshThreshold.toPx() }
    val state = remember { PullRefreshState({ latest.value() }, thresholdPx) }
    SideEffect { state.refreshing = refreshing }
    return state
}

@ExperimentalMaterialApi
fun Modifier.pullRefresh(state: PullRefreshState): Modifier = nestedScroll(object : NestedScrollConnection {
    // Scrolling back up first shrinks an open pull; only then does the content scroll.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.Drag && available.y < 0f) Offset(0f, state.onPull(available.y)) else Offset.Zero

    // A downward drag the content could not use (it is at its top) becomes pull.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.Drag && available.y > 0f) Offset(0f, state.onPull(available.y)) else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity(0f, state.onRelease(available.y))
})

@ExperimentalMaterialApi
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    contentColor: Color = Color.Black,
) {
    val shown = refreshing || state.position > 0f
    Box(
        modifier
            .size(IndicatorSize)
            .graphicsLayer {
                // While refreshing it rests at the threshold; otherwise it follows the pull from above the top.
                translationY = (if (refreshing) state.thresholdPx else state.position) - size.height
                alpha = if (shown) 1f else 0f
            }
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        val ring = Modifier.size(24.dp)
        if (refreshing) {
            CircularProgressIndicator(ring, color = contentColor, strokeWidth = 2.5.dp)
        } else if (shown) {
            CircularProgressIndicator({ state.progress }, ring, color = contentColor, strokeWidth = 2.5.dp)
        }
    }
}
