/*
 * Declares two conversions of a list of strings into a P.
 */
package unnamed

interface StringMapper<P> {
    fun parseStrings(value: List<String>): P
    fun formatStrings(value: List<String>): P
}
