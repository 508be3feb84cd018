/*
 * Reads a pair's second value as Int, and throws if it is not an Int.
 */
package unnamed

object IntegerExtractor : (Pair<*, *>) -> Int {
    override fun invoke(it: Pair<*, *>): Int = it.second as Int
}
