/*
 * Wraps a restartable flow together with an optional job, passing collection, history and the
 * current value straight through to the wrapped flow. fuse hands this wrapper to StreamFusion with
 * the requested context, capacity and overflow policy.
 */
package unnamed

class ContextFlow<T>(blueprint: RestartableFlow<out T>, val context: CoroutineJob?) :
    RestartableFlow<T>, ValueStream<T>, FusibleStream<T> {
    /**
     * The cast lets the out-projected blueprint be used as a RestartableFlow of T by every
     * delegating member.
     */
    private val source: RestartableFlow<T> = blueprint as RestartableFlow<T>

    override fun fuse(context: ExecutionContext, capacity: Int, overflow: OverflowPolicy): ValueStream<T> {
        return StreamFusion.fuse(this, context, capacity, overflow)
    }

    override suspend fun collect(collector: StreamCollector<T>) = source.collect(collector)

    override val history: List<T>
        get() {
            return this.source.history
        }

    override val value: T
        get() {
            return this.source.value
        }
}
