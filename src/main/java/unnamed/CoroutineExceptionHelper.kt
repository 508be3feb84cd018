/*
 * Sends a coroutine exception to the handler looked up in the context. When no handler is found,
 * or when the lookup or handler throws, it goes to wc2.H instead.
 */
package unnamed

object CoroutineExceptionHelper {
    @JvmStatic
    fun handleCoroutineException(pe: pe0, e: Throwable) {
        try {
            val handler = pe.l(ue0.a_2)
            if (handler != null) {
                handler.y0(pe, e)
                return
            }
        } catch (e2: Throwable) {
            var exception = e
            // If the handler threw the same exception, it is passed on unwrapped. Otherwise the
            // handler's failure is wrapped and combined with the original.
            if (e != e2) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e2)
                wc2.e(wrapped, e)
                exception = wrapped
            }
            wc2.H(pe, exception)
            return
        }
        wc2.H(pe, e)
    }
}
