/*
 * Converts an optional throwable into a completable by mapping it with ThrowableMapper, falling
 * back to NoThrowableFallback through getOrElse.
 */
package unnamed

import io.reactivex.CompletableSource

object ThrowableToCompletable : Function1<Option2, CompletableSource> {
  override operator fun invoke(maybeThrowable: Option2): CompletableSource {
    return CollectionUtils.getOrElse(
      maybeThrowable.map(ThrowableMapper),
      NoThrowableFallback
    ) as CompletableSource
  }
}
