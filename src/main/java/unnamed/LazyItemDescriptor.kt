/*
 * Presents per-index content-type and key providers as an interval, returning the provider
 * functions themselves from contentTypes() and keys().
 */
package unnamed

import androidx.compose.runtime.Composable

class LazyItemDescriptor(
    private val contentTypeProvider: (Int) -> Any?,
    private val keyProvider: (Int) -> Any,
    private val itemContent: @Composable ItemScope.(Int) -> Unit
) : IntervalContent.Interval {

    override fun contentTypes(): (Int) -> Any? = contentTypeProvider

    override fun keys(): (Int) -> Any = keyProvider
}
