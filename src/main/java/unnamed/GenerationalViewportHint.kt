/*
 * Pairs a ViewportHint with an integer generation ID, and equality compares both.
 */
package unnamed

internal data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)
