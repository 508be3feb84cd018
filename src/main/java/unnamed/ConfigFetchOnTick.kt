/*
 * Maps each Long tick to a Single that fetches the SDK configuration, retries the fetch up to
 * this_.retryLimit times with a tag and a log policy, and then maps the result through a
 * ConfigEmitter. The same lastEmitted Ref is handed to every emitter, so state carries over from
 * one tick to the next.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ConfigFetchOnTick(
    private val this_: ConfigFetcher,
    private val lastEmitted: Ref.ObjectRef<Option<SdkConfiguration>>
) : Lambda<Single<*>>(1), (Long) -> Single<*> {
    /**
     * The tick value itself is not read, and each call builds a fresh chain, so every tick fetches
     * again; subscribeOn applies to the whole upstream, so the callable runs on the timeout
     * scheduler wherever the call sits in the chain.
     */
    override fun invoke(
        tick: Long
    ): Single<*> = Single
        .fromCallable(
            FetchConfigCallable(
                this_,
                5
            )
        )
        .retryWithTag(
            this_.retryLimit,
            "fetching configuration"
        )
        .retryWithLog(
            this_.retryLimit,
            ConfigRetryPolicy
        )
        .subscribeOn(this_.scheduler.timeout())
        .map(
            ConfigEmitterMapper(
                ConfigEmitter(
                    this_,
                    lastEmitted
                ),
                6
            )
        )
}
