/*
 * Holds an identifier as a list of string parts, compared by value.
 */
package unnamed

data class PropertyIdentifier(
    val value: List<String>
)
