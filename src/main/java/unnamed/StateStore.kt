/*
 * Supplies a measuring function taking constraints to a measure result.
 */
package unnamed

interface StateStore: LazyMeasureScope {
    fun getStateHandler(): LazyMeasureScope.(Constraints) -> MeasureResult
}
