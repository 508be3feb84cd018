/*
 * Wraps a given Thread and returns that same thread from u1.
 */
package unnamed

class ThreadHolder(
    val thread: Thread
) : h51() {
    override fun u1(): Thread = thread
}
