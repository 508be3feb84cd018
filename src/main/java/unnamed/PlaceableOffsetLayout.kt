/*
 * Passes the placeable and half of extraSizePx, for both coordinates, to scope.c; integer division
 * turns 9 into 4.
 */
package unnamed

internal class PlaceableOffsetLayout(
    private val placeable: tm3,
    private val extraSizePx: Int,
) : Function1<tm3.a_2, Unit> {

    override fun invoke(scope: tm3.a_2) {
        val halfExtra = extraSizePx / 2
        scope.c(placeable, halfExtra, halfExtra)
    }
}
