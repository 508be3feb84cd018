/*
 * Contract for measuring an integer size from a TransformHolder.
 */
package unnamed

interface SizeMeasurer {
    fun measure(transformHolder: TransformHolder): Int
}
