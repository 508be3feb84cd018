/*
 * A TtsAnnotation that carries its verbatim text and compares by value.
 */
package unnamed

data class VerbatimTtsAnnotation(
  val verbatim: String
) : TtsAnnotation()
