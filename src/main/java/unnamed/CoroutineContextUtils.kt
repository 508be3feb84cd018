/*
 * Merges element contexts, with special handling for MutableStateHolder elements. On a new
 * coroutine they are snapshotted, and when both sides share a key they are merged through
 * dispatch. hasCopyableElement is a cheap check that lets mergeContexts use a plain plus when
 * neither side has such an element. newCoroutineContext merges with isNewCoroutine set and adds
 * the default dispatcher when no ContextInterceptor is present. updateUndispatchedCompletion walks
 * caller frames to a ThreadContextCompletion and saves the thread context on it.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun mergeContexts(
    originalContext: ElementContext,
    appendContext: ElementContext,
    isNewCoroutine: Boolean
): ElementContext {
    val originalHasCopyable = hasCopyableElement(originalContext)
    val appendHasCopyable = hasCopyableElement(appendContext)
    if (!originalHasCopyable && !appendHasCopyable) {
        return originalContext + appendContext
    }
    // minusKey starts as appendContext and loses each key merged during the fold, so only
    // unmatched appended elements are added at the end and no key appears twice.
    var minusKey = appendContext
    val folded: ElementContext = originalContext.fold<ElementContext>(EmptyElementContext) { acc, element ->
        if (element !is MutableStateHolder) {
            acc + element
        } else {
            val matchingElement = minusKey.get(element.key)
            if (matchingElement == null) {
                acc + if (isNewCoroutine) element.snapshot() else element
            } else {
                minusKey = minusKey.minusKey(element.key)
                // A holder present on both sides becomes one element built by dispatch with its
                // appended counterpart.
                acc + element.dispatch(matchingElement)
            }
        }
    }
    // Leftover appended holders are replaced by their snapshots; when appendContext had none, the
    // leftovers are added as they are.
    if (appendHasCopyable) {
        minusKey = minusKey.fold<ElementContext>(
            EmptyElementContext,
            CopyableElementFold
        )
    }
    return folded + minusKey
}

internal fun hasCopyableElement(copyableThreadContextElement: ElementContext): Boolean {
    return copyableThreadContextElement.fold(
        false,
        CopyableCheckFold
    )
}

fun CoroutineContextOwner.newCoroutineContext(addedContext: ElementContext): ElementContext {
    var context = mergeContexts(coroutineContext, addedContext, isNewCoroutine = true)
    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
    val freeContext = context
    if (freeContext !== defaultDispatcher && freeContext[ContextInterceptor.Key] == null) {
        context += defaultDispatcher
    }
    return context
}

internal fun Continuation<*>.updateUndispatchedCompletion(
    originalContext: ElementContext,
    oldValue: Any?
): ThreadContextCompletion<*>? {
    if (this !is CoroutineStackFrame) {
        return null
    }
    // Without a CopyableElementKey entry there is nothing to save, so null is returned before any
    // frame is walked.
    if (originalContext[CopyableElementKey] == null) {
        return null
    }
    var frame: CoroutineStackFrame = this
    var result: ThreadContextCompletion<*>? = null
    // Climbs callerFrame until it finds a ThreadContextCompletion, the chain ends with null, or
    // the current frame is a ResumeOnceContinuation; only a found completion is returned.
    while (frame !is ResumeOnceContinuation) {
        frame = frame.callerFrame ?: break
        if (frame is ThreadContextCompletion<*>) {
            result = frame
            break
        }
    }
    if (result != null) {
        result.saveThreadContext(originalContext, oldValue)
    }
    return result
}
