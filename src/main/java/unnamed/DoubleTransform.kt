/*
 * A functional interface that maps one Double to another, so lambdas can implement it.
 */
package unnamed

fun interface DoubleTransform {
    fun transform(value: Double): Double
}
