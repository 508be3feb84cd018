/*
 * Supplies a Completable that completes at once on subscription.
 */
package unnamed

import io.reactivex.Completable

internal object CompleteFunction : () -> Completable {
    override fun invoke() = Completable.complete()
}
