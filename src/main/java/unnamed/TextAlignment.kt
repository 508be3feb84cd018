/*
 * Wraps an integer alignment code; toString names the codes 1 to 6 and reports any other code as
 * Invalid.
 */
package unnamed

inline class TextAlignment(val value: Int) {
  override fun toString() =
      when (value) {
        1 -> "Left"
        2 -> "Right"
        3 -> "Center"
        4 -> "Justify"
        5 -> "Start"
        6 -> "End"
        else -> "Invalid"
      }
}
