/*
 * Parses a decimal string to a Long and throws NumberFormatException if the input is malformed or
 * out of range.
 */
package unnamed

object ParseLongMapper : (String) -> Long {
    override operator fun invoke(s : String) : Long { return s.toLong() }
}
