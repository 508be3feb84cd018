/*
 * Describes a named resource with its context, size, padding, margin, optional title and optional
 * colors.
 */
package unnamed

import android.content.Context

internal interface ResourceSource {
  val context: Context
  val name: String
  val width: Int
  val height: Int
  val padding: Int
  val margin: Int
  val title: String?
  val colors: IntArray?
}
