/*
 * Lists three selection parts: the cursor and the selection's two ends.
 */
package unnamed

enum class SelectionPart { Cursor, SelectionStart, SelectionEnd }
