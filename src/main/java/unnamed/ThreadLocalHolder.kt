/*
 * Holds four thread-local slots and a starting index constant of zero.
 */
package unnamed

internal object ThreadLocalHolder {
    const val INITIAL_INDEX = 0
    private val buffers = Array(4) { ThreadLocal<Any>() }
}
