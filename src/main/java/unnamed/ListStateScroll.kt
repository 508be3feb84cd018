/*
 * Suspends while the list jumps to its first item without animation.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

suspend fun ListStateScroll(lazyListState: LazyListState){
    lazyListState.scrollToItem(0)
}
