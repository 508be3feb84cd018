package unnamed

import androidx.compose.runtime.Composable

/**
 * Defines object that can be queried for the items of a lazy layout.
 */
internal interface LazyItemProvider {
    /**
     * Number of items to display.
     */
    val itemCount: Int

    /**
     * Composes child content for item [index] with the given [key].
     */
    @Composable
    fun composeItem(index: Int, key: Any)

    /**
     * Returns content type for an item with provided [index].
     */
    fun getContentType(index: Int): Any?

    /**
     * Returns index of item with provided [key].
     */
    fun indexOf(key: Any): Int

    /**
     * Returns the key for an item with provided [index].
     */
    fun getKey(index: Int): Any
}
