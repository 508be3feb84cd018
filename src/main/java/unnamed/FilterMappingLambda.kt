package unnamed

import kotlin.jvm.internal.Lambda

class FilterMappingLambda(val tracker: SessionTracker) : Lambda<Any?>(
        1), Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any {
        // The argument must be a Pair of key and timestamp; anything else throws
        // ClassCastException.
        val (key, timestamp) = p0 as Pair<String, Long>
        return tracker.configProvider.observe()
                .map(ConfigValueSelector)
                .distinctUntilChanged()
                .map(KeyedValueMapper(key,
                        timestamp))
    }
}
