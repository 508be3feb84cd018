/*
 * Collecting hands the collector straight to the operator's m and returns when m returns.
 */
package unnamed

class UndispatchedCollectSuspend(
    private val operator: ChannelFlowOperator<Any?, Any?>
) {
    suspend fun collect(collector: ValueCollector<Any?>) {
        operator.m(collector)
    }
}
