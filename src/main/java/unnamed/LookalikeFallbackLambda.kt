/*
 * Error handler that ignores the throwable and emits the captured LookalikeData as a Single.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Single

class LookalikeFallbackLambda(private val lookalikeData: LookalikeData) : Function1<Throwable, Single<LookalikeData>> {
    override fun invoke(it: Throwable): Single<LookalikeData> {
        return Single.just(lookalikeData)
    }
}
