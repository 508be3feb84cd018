/*
 * Reads alias lists from the DAO stream, groups each list by priority into numbered AliasIdentity
 * values and posts them, with the current user id, to the identify API. NonEmptyListPredicate and
 * AliasGroupingMapper are stateless function objects passed into the chain, and a LogMessageAction
 * and logListItems log the list on its way. The API call goes through the network error
 * transformer and an IdentifyErrorFallback built for the same aliases. The result is then zipped
 * with those aliases, mapped, wrapped by resilient and handled, and finally exposed as a
 * Completable.
 */
package unnamed

import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identify.api.model.AliasIdentity
import com.welredor.android.identify.api.model.IdentifyBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the aliases stored in the database to the remote identify endpoint.
 */
class AliasPublisher(
    private val identifyApi: IdentifyApi,
    private val dao : TextPathProvider,
    internal val userIdStorage: MessageCallback,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger3,
    private val debugActionRecorder: AnalyticsWriter,
    private val scope : CoroutineScope) {

    /**
     * Returns true only when the collection has at least one element, so an empty alias list gives
     * false.
     */
    private object NonEmptyListPredicate : Function1<Collection<*>, Boolean> {
        override operator fun invoke(list : Collection<*>) : Boolean = list.isNotEmpty()
    }

    // Groups the aliases by priority and numbers the groups in ascending priority order.
    private object AliasGroupingMapper : Function1<List<AliasEntity>, List<AliasIdentity>> {
        /**
         * The flatMapIndexed index, not the stored priority, becomes the identity's priority, so
         * raw priorities 5, 10, 10 come out as 0, 1, 1: dense ranks from zero with gaps dropped.
         */
        override operator fun invoke(aliases: List<AliasEntity>) : List<AliasIdentity> =
            aliases
                .groupBy { it.priority }
                .toList()
                .sortedBy { it.first }
                .flatMapIndexed { priority, pairs ->
                    pairs.second.map { AliasIdentity(it.name, it.tag, priority) }
                }
    }

    /**
     * Publish the aliases in the database to the remote identify endpoint.
     */
    fun publishAliases() : Completable {
        // The user id is read when each list is turned into a request, so every request carries
        // the id current at that moment.
        return dao
            .observeTypefaces()
            .d()
            .i(NonEmptyListPredicate)
            .f(LogMessageAction(logger, "retrieving identities"))
            .logListItems(logger, "Attempting to publish aliases")
            .map(AliasGroupingMapper)
            .j { aliases ->
                val postIdentify = identifyApi
                    .identify(
                        IdentifyBody(
                            userIdStorage.currentUserId(),
                            aliases
                        )
                    )
                    .e(networkErrorHandler.networkTransformer())
                    .e(networkErrorHandler.handleWith(
                        fallback = IdentifyErrorFallback(this, aliases)))

                // Zipping with Single.just(aliases) lets the result mapper and handler see the
                // exact list that was sent alongside the response.
                CompletableFromSingle(
                    postIdentify
                        .zipWith(Single.just(aliases))
                        .h(IdentifyResultMapper(this, aliases))
                        .resilient(logger, AliasErrorMessage)
                        .g(IdentifyResultHandler(this, aliases))
                ).k()
            }
    }
}
