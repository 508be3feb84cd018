/*
 * Pairs a matched string value with an integer range.
 */
package unnamed

data class MatchGroup(val value: String, val range: IntRange)
