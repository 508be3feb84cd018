/*
 * Contract for objects that expose an optional label and accept a PrioritizedItem callback.
 */
package unnamed

interface CallbackSource {
    val label: String?

    fun setCallback(callback: PrioritizedItem)
}
