/*
 * Builds the session-loading Single for a user and session id. It zips seven values: a fetched
 * script, a session chain for the user, third-party data, lookalike data, connectivity, SDK config
 * and the wrapped ids. The zipped result is then passed on to EngineStateFunction together with
 * the engine.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class LoadSessionFunction(private val manager: SessionManager, private val engine: AggregateSource): Function1<UserIdAndSessionId, Single<*>> {

    override fun invoke(userIdAndSessionId: UserIdAndSessionId): Single<*> {
        // firstOrError takes only the first emitted script and fails if the stream completes
        // empty; the fetch is then wrapped with a labelled timeout and a SegmentFetchMessage
        // fallback.
        val fetchedScript = manager.scriptProvider.script
            .firstOrError()
            .withTimeout(manager.scheduler, "fetching script")
            .withFallback(manager.scheduler, SegmentFetchMessage)

        val userId = userIdAndSessionId.userId
        // Singles.zip emits only after all seven sources succeed, and it fails if any one of them
        // fails.
        return Singles.zip(
            fetchedScript,
            Single.l(SessionCallable(manager, userId, 1))
                .j(ScriptFetcher(manager, userId))
                .h(UserSessionAttributesUpdater(manager, userIdAndSessionId))
                .j(WishlistCombineFunction(manager)),
            manager.thirdPartyDataProcessor.observable().firstOrError(),
            manager.lookalikeProvider.lookalikeData().firstOrError(),
            manager.connectivityProvider.get().firstOrError().n(IsConnected),
            manager.sdkConfigProvider.get().firstOrError().n(SdkConfigGetter),
            UserIdWrapper(userIdAndSessionId)
        ).o(engine.engineScheduler()).h(EngineStateFunction(manager, engine))
    }

}
