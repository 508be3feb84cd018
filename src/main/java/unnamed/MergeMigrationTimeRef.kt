/*
 * Function reference that calls mergeStatesMigrationTime on the MetricEvent.Companion receiver,
 * with the argument converted to Long; a non-Number argument throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference

class MergeMigrationTimeRef(receiver: Any?) : FunctionReference(1, receiver, MetricEvent.Companion::class.java, "mergeStatesMigrationTime", "mergeStatesMigrationTime(J)Lcom/welredor/android/metrics/Metric;", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return (this.receiver as MetricEvent.Companion).mergeStatesMigrationTime((p1 as Number).toLong())
    }
}
