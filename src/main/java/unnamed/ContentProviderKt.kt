/*
 * Gives its content a saveable state registry that is itself saved through the parent registry,
 * and runs the content with that state as receiver. A holder remembered inside it is pointed at
 * the registry now in scope and stored in the state first.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun ProvideRegistry(content: @Composable StateSaverScope.() -> Unit) {
  val parent = LocalSaveableStateRegistry.current
  val state = rememberSaveable(parent, saver = Saver(SavedMapStateSave, SavedMapStateRestore(parent))) {
    SavedMapState(parent, emptyMap())
  }
  CompositionLocalProvider(
    LocalSaveableStateRegistry provides state
  ) {
    val factory = rememberSaveable(saver = ScopedStateHolder.Saver, init = EmptyStateFactory)
    // Reassigned on every recomposition, so the holder always uses the registry that is current.
    factory.registry = LocalSaveableStateRegistry.current
    state.wrappedHolder.set(factory)
    content.invoke(state)
  }
}
