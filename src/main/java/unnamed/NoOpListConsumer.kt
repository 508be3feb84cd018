/*
 * Function that accepts a list and ignores it, serving as a no-op success callback.
 */
package unnamed

object NoOpListConsumer : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // No op
    }
}
