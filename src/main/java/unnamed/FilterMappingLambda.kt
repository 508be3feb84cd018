package unnamed

import kotlin.jvm.internal.Lambda

class FilterMappingLambda(val tracker: SessionTracker) : Lambda<Any?>(
        1), Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any {
        // The argument must be a Pair2 of key and timestamp; anything else throws
        // ClassCastException.
        val (key, timestamp) = p0 as Pair2<String, Long>
        return tracker.configProvider.observe()
                .map(ConfigValueSelector)
                .distinctUntilChanged()
                .map(KeyedValueMapper(key,
                        timestamp))
    }
}
