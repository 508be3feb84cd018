/*
 * Wraps any value as a JsonPrimitive whose content is its toString. Equality and hashing use
 * content plus the string flag.
 */
package unnamed

import kotlinx.serialization.json.JsonPrimitive

/**
 * JSON primitive holding the string form of [body];
 * [isString] marks it as a quoted string.
 */
internal class LiteralJsonPrimitive(
  body: Any,
  override val isString: Boolean
) : JsonPrimitive() {
  override val content: String = body.toString()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact class, so another JsonPrimitive subclass with equal content never
    // matches.
    if (other == null || this::class != other::class) return false

    other as LiteralJsonPrimitive

    if (isString != other.isString) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    var result = isString.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  /**
   * Non-string content prints bare, for example 5; string content goes through appendQuoted.
   */
  override fun toString(): String = if (isString) buildString { appendQuoted(content) } else content
}
