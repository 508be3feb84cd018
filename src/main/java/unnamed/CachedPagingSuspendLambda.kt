/*
 * Emits one f13 value, built from the coroutine scope, value and tracker, into the receiving jg1.
 */
package unnamed

internal suspend fun jg1.emitCached(
    tracker: f2,
    coroutineScope: ze0,
    value: xh3,
) {
    emit(f13(coroutineScope, value, tracker))
}
