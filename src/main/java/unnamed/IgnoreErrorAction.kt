/*
 * Error handler that maps any Throwable to the empty Completable, so the failure is dropped and
 * completion continues.
 */
package unnamed

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableEmpty

object IgnoreErrorAction : (Throwable) -> CompletableSource {
    override fun invoke(throwable: Throwable): CompletableSource {
        return CompletableEmpty.INSTANCE
    }
}
