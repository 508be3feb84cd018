/*
 * The modes a selection can be in: None, Selection or Cursor.
 */
package unnamed

enum class SelectionMode {
    None,
    Selection,
    Cursor
}
