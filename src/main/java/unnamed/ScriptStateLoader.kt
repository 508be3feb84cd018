/*
 * Maps a script to a Single built from the first value of the session, third-party, lookalike and
 * connectivity sources, combined with the script by LookalikeDataCombiner.
 */
package unnamed

import io.reactivex.Single

class ScriptStateLoader(private val interceptorContainer: ScriptEngineRunner) : (String) -> Single<*> {
    override operator fun invoke(script: String): Single<*> {
        // zip emits only after all four emit; a source that completes empty makes firstOrError
        // fail the whole Single.
        return Single.zip(
            interceptorContainer.userSessionProvider.observable().firstOrError().j(UserSessionMapper(interceptorContainer)),
            interceptorContainer.thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
            interceptorContainer.lookalikeProvider.lookalikeData().firstOrError(),
            interceptorContainer.networkConnectivityProvider.observable().map(ConnectivityMapper).firstOrError(),
            LookalikeDataCombiner(script)
        )
    }
}
