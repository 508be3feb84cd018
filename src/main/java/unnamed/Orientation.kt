/*
 * Two layout axes, vertical and horizontal, with no extra data.
 */
package unnamed

enum class Orientation {
    Vertical,
    Horizontal
}
