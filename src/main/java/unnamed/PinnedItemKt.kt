/*
 * Wraps content in a remembered RefCountedKey that acts as its pinnable container and keeps the
 * item's index current. When the ambient container changes, any active pin moves to the new
 * parent. The wrapper is provided to content and tied to a DisposableEffect.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LocalPinnableContainer

@Composable
fun pinnedItem(
    key: Any?,
    index: Int,
    pinnedItemList: ReadOnlyList,
    content: @Composable (() -> Unit)
) {
    val pinnableItem = remember(key, pinnedItemList) {
        RefCountedKey(key, pinnedItemList)
    }

    pinnableItem.index.value = index

    val handle = LocalPinnableContainer.current

    // Re-pin under the new parent container without recording state reads
    Snapshot.withoutReadObservation {
        if (handle !== pinnableItem.parent.value) {
            pinnableItem.parent.value = handle
            // With refCount 0 no pin is held, so only the new parent is recorded.
            if (pinnableItem.refCount > 0) {
                pinnableItem.delegate.value?.release()
                val pinnable = handle?.pin()
                pinnableItem.delegate.value = pinnable
            }
        }
    }

    DisposableEffect(pinnableItem) {
        ResourceDisposable(pinnableItem)
    }

    CompositionLocalProvider(LocalPinnableContainer provides pinnableItem, content)
}
