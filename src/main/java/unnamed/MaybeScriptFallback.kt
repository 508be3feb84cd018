/*
 * Error handler that replaces a failure with the loader's last script if present, otherwise an
 * empty Maybe.
 */
package unnamed

import io.reactivex.Maybe

class MaybeScriptFallback(@JvmField val loader: WorkspaceScriptLoader) : Function1<Throwable, Maybe<*>> {
    override fun invoke(p1: Throwable): Maybe<*> {
        return loader.lastScript.map { Maybe.just(it) }.getOrElse { Maybe.empty() }
    }
}
