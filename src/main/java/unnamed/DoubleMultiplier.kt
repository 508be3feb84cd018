/*
 * A function value that returns the product of its two Double arguments.
 */
package unnamed

val doubleMultiplier: (Double, Double) -> Double = { value, factor -> value * factor }
