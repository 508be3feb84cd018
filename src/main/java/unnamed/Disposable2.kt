/*
 * Declares a single parameterless dispose operation for implementers to provide.
 */
package unnamed

interface Disposable2 {
    fun dispose()
}
