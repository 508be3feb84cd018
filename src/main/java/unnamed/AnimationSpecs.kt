/*
 * Holds two internal IntSpec values, each built from the argument 2.
 */
package unnamed

internal object AnimationSpecs {
  @Suppress("Unused") val specA = IntSpec(2)
  @Suppress("Unused") val specB = IntSpec(2)
}
