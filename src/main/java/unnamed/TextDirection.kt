/*
 * Enumerates two text directions, Ltr and Rtl, with no further data.
 */
package unnamed

enum class TextDirection {
  Ltr,
  Rtl
}
