package unnamed

import androidx.compose.runtime.Composable

/**
 * Holder that can render composable content.
 */
fun interface ComposableContentHolder {

    /**
     * Sets [content] as the content to be rendered.
     */
    fun setContent(content: @Composable () -> Unit)
}
