package unnamed

import io.reactivex.Single

/**
 * Wraps the source in an already-succeeded Single and does not transform it.
 */
object JustSingleMapper: Function1<AggregateSource, Single<AggregateSource>> {

    override fun invoke(engine: AggregateSource): Single<AggregateSource> {
        return Single.just(engine)
    }

}
