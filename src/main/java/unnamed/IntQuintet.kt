/*
 * Bundles five separate integers with an int array that Java code sees as a plain field.
 */
package unnamed

class IntQuintet(
    val first: Int,
    val second: Int,
    val third: Int,
    val fourth: Int,
    val fifth: Int,
    @JvmField val values: IntArray,
)
