/*
 * Caches one composable lambda per item key and answers content-type lookups by key. For keys it
 * has not cached, it asks the item provider. getOrCreate reuses an Entry only while its index and
 * content type still match, and each Entry builds its IndexSyncContent once.
 */
package unnamed

import androidx.compose.runtime.Composable
import java.util.LinkedHashMap

class ComposableCache(
    val saveableStateHolder: StateHolder,
    val itemsProvider: () -> LazyItemProvider
) {

    /**
     * LinkedHashMap keeps first-insertion order, and overwriting an existing key does not move it.
     */
    private val entries = LinkedHashMap<Any, Entry>()

    fun getOrCreate(index: Int, key: Any, contentType: Any?): @Composable () -> Unit {
        val cached = entries[key]
        // A key that moved from index 3 to 4 fails this test, so it gets a new Entry and a new
        // lambda.
        return if (cached != null && cached.index == index && cached.value == contentType) {
            cached.content
        } else {
            val entry = Entry(index, key, contentType)
            entries[key] = entry
            entry.content
        }
    }

    /**
     * For a cached key this returns the entry's value, which holds the content type. If indexOf
     * gives -1 the result is null.
     */
    fun getItemValue(key: Any?): Any? {
        if (key == null) return null

        val cached = entries[key]
        return if (cached != null) {
            cached.value
        } else {
            val provider = itemsProvider()
            val index = provider.indexOf(key)
            if (index != -1) {
                provider.getContentType(index)
            } else {
                null
            }
        }
    }

    inner class Entry(
        var index: Int,
        val key: Any,
        val value: Any?
    ) {

        private var lambda: (@Composable () -> Unit)? = null

        /**
         * Created on first read and then kept, so repeated reads return the same lambda instance.
         */
        val content: @Composable () -> Unit
            get() = lambda ?: IndexSyncContent(this@ComposableCache, this).also { lambda = it }
    }
}
