/*
 * Wraps a stroke join code without boxing. Codes 0, 1 and 2 print as Miter, Round and Bevel; any
 * other code prints as Unknown.
 */
package unnamed

inline class StrokeJoin(val value: Int) {

  override fun toString(): String {
    return joinName(value)
  }

  companion object {

    @JvmStatic
    public fun joinName(i: Int): String {
      return when (i) {
        0 -> "Miter"
        1 -> "Round"
        2 -> "Bevel"
        else -> "Unknown"
      }
    }
  }
}
