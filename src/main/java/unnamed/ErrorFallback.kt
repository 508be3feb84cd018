/*
 * Handles any error by ignoring the throwable and returning the Single that Single.l builds from
 * an IndexedLambda over the owner, tagged 9.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Single
import kotlin.jvm.internal.Lambda

class ErrorFallback(
    private val owner: LookalikeOwner,
) : Lambda(1), Function1<Throwable, Single<LookalikeData>> {
    override fun invoke(it: Throwable): Single<LookalikeData> {
        with(owner) {
            return Single.l(IndexedLambda(this, 9))
        }
    }
}
