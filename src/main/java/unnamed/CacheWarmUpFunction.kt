/*
 * Turns a query name, optional parameters and an SDK configuration into a Completable that warms a
 * cache for that query. The parameters are serialized to JSON only to measure their size. A small
 * enough payload runs a CacheWarmUpCallable, and a larger one yields a PayloadTooLargeException.
 * Either Single then goes through .r with Schedulers.c, .g with CacheSuccessHandler and .h with
 * CacheFailureMapper, all with the same dependencies and params. It is converted to a Completable
 * whose errors are handed to IgnoreErrorAction.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.schedulers.Schedulers

class CacheWarmUpFunction(
    val queryStateDependencies: QueryStateDependencies
) : Function1<ValueTriple<String, Map<String, Any>?, SdkConfiguration>, CompletableSource> {
    override operator fun invoke(triple: ValueTriple<String, Map<String, Any>?, SdkConfiguration>): CompletableSource {
        val queryName = triple.first
        val params = triple.second
        val config = triple.third

        // The limit is 50 * 1024 = 51200, compared with the character count of the JSON text. For
        // example, 60000 characters takes the else branch.
        val maxPayloadSizeBytes = 50 * 1024

        val payloadToSize = JsonSerializer.toJson(params).length

        val single = if (payloadToSize <= maxPayloadSizeBytes) {
            Single.l(CacheWarmUpCallable(queryStateDependencies, config, queryName, params))
        } else {
            Single.i(
                PayloadTooLargeException(
                    payloadSize = payloadToSize,
                    maxPayloadSize = maxPayloadSizeBytes
                )
            )
        }
        // CompletableFromSingle drops the success value, and CompletableResumeNext asks
        // IgnoreErrorAction for the source to continue with when an error arrives.
        return CompletableResumeNext(
            CompletableFromSingle(
                single
                    .r(Schedulers.c)
                    .g(CacheSuccessHandler(queryStateDependencies, params))
                    .h(CacheFailureMapper(queryStateDependencies, params))
            ),
            IgnoreErrorAction
        )
    }
}
