/*
 * Implements the suspend block of a flow mapLatest step. invoke creates a fresh instance for each
 * collector and value, and invokeSuspend then applies the transform and emits the result to the
 * collector. The label field records where to resume, so a suspension in either the transform or
 * the emit resumes at the right step, with this object passed as the continuation. The collector
 * is kept across a transform suspension and cleared before the emit.
 */
package unnamed

import kotlin.coroutines.Continuation

@CoroutineDebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__MergeKt\$mapLatest\$1", f = "Merge.kt", l = [217, 217], m = "invokeSuspend")
@Suppress("UNCHECKED_CAST")
class MapLatestSuspendLambda(
    transform: TwoArgFunction<Any?, in Continuation<Any?>, out Any?>,
    continuation: Continuation<in MapLatestSuspendLambda>?
) : SuspendLambdaBase(3, continuation as Continuation<Any?>?), ThreeArgFunction<Any?, Any?, Any?, Any?> {
    private var collector: Any? = null

    @JvmField
    var pendingValue: Any? = null

    @JvmField
    var label = 0

    @JvmField
    val transform: TwoArgFunction<Any?, Continuation<Any?>, Any?> = transform as TwoArgFunction<Any?, Continuation<Any?>, Any?>

    /**
     * Each call gets its own instance, so state from an earlier value is never reused.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val collector = o as FlowEmitter<Any?>
        val continuation = o2 as Continuation<in MapLatestSuspendLambda>
        val lambda = MapLatestSuspendLambda(transform, continuation)
        lambda.collector = collector
        lambda.pendingValue = o1
        return lambda.invokeSuspend(UnitHolder.INSTANCE)
    }

    // Resumes at the step kept in label: 0 runs the transform, 1 emits its result, 2 is done.
    public override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val label = this.label
        val collector: FlowEmitter<Any?>
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resumed after the emit: a failure is rethrown, and otherwise the block finishes.
                ResultChecks.throwOnFailure(result)
                return UnitHolder.INSTANCE
            }
            collector = this.collector as FlowEmitter<Any?>
            // Resumed after the transform: result now holds the transformed value, which falls
            // through to the emit.
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            collector = this.collector as FlowEmitter<Any?>
            val value = pendingValue
            val transform = this.transform
            this.collector = collector
            // The label is set before the call, so a suspended transform resumes at step 1.
            this.label = 1
            result = transform.invoke(value, this)
            if (result === suspended) {
                return suspended
            }
        }
        this.collector = null
        this.label = 2
        if (collector.emit(result, this) === suspended) {
            return suspended
        }
        return UnitHolder.INSTANCE
    }
}
