package unnamed

import androidx.compose.runtime.Composable

/**
 * Composes the item at [index] with the given [key] through [itemProvider].
 */
class ItemContentLambda (val itemProvider: LazyItemProvider, val index: Int, val key: Any)  {

  /**
   * Keeps index and key so the item can be composed later with the same arguments.
   */
  @Composable
  operator fun invoke() {
    itemProvider.composeItem(index, key)
  }
}
