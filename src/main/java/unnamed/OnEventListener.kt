/*
 * Callback that receives one ViewportHintData for each reported event.
 */
package unnamed

public interface OnEventListener {
    fun onEvent(
        viewportHintData: ViewportHintData
    )
}
