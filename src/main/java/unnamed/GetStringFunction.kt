/*
 * Maps a ValuePair to its first element cast to String?; a non-null, non-String first throws
 * ClassCastException.
 */
package unnamed

internal object GetStringFunction : (ValuePair<*, *>) -> String? {
    override fun invoke(pair: ValuePair<*, *>): String? {
        return pair.first as String?
    }
}
