package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Emits the result of combining the first two values with the transform.
class ZipCombineContinuation(val transform: suspend (Any?, Any?) -> Any?) :
    suspend (FlowCollector<Any?>, Array<out Any?>) -> Unit {

    /**
     * Only the first two values are used; fewer than two throws ArrayIndexOutOfBoundsException.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, combinedValues: Array<out Any?>) {
        flowCollector.emit(transform(combinedValues[0], combinedValues[1]))
    }
}
