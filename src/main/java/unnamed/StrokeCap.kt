/*
 * Inline Int wrapper whose toString names codes 0 to 2, else Unknown.
 */
package unnamed

@JvmInline
value class StrokeCap(val value: Int) {
    override fun toString() = when (value) {
        0 -> "Butt"
        1 -> "Round"
        2 -> "Square"
        else -> "Unknown"
    }
}
