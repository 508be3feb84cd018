/*
 * Function that ignores its density and always returns Offset.Unspecified.
 */
package unnamed

internal object UnitSizeLambda: Function1<Density, Offset> {
    override fun invoke(density: Density): Offset =
        Offset.Unspecified
}
