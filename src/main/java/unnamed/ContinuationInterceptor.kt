package unnamed

import kotlin.coroutines.Continuation

/**
 * Context element that intercepts the continuations of coroutines running with it.
 */
public interface ContinuationInterceptor : ElementContext.Element {
    /**
     * The key that defines *the* context interceptor.
     */
    public companion object Key : ElementContext.Key<ContinuationInterceptor> {

        /**
         * Zero means no flag bits are set. It lives on the key object, so it can be read without
         * an interceptor instance.
         */
        internal const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * Returns the continuation that wraps the original [continuation], thereby intercepting
     * all resumptions.
     */
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * Invoked for the continuations that were returned by earlier invocations of [interceptContinuation],
     * allowing the interceptor to release resources that it may be holding.
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
