/*
 * Functional callback for a SharedInstances result, so Kotlin lambdas can implement it.
 */
package unnamed

fun interface ResultListener {
    fun onResult(result: SharedInstances)
}
