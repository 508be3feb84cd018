/*
 * Decides, for each failure, whether to retry after a backoff delay or pass the error on; the
 * shared attempt counter caps retries at owner.maxRetries.
 */
package unnamed

import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class RetryFlowMapper(
    private val attempt: RetryState,
    private val owner: NetworkErrorHandler2
) : Function1<Throwable, Flowable<*>> {

    override fun invoke(p1: Throwable): Flowable<*> {
        return if (attempt.element >= owner.maxRetries) {
            Flowable.error(p1)
        } else {
            // Incremented before the backoff is computed, so the first retry asks for the delay of
            // attempt 1.
            attempt.element ++

            val backoffMillis = owner.backoffDelay(attempt.element)

            when (p1) {
                is IOException -> {
                    Flowable.p(backoffMillis, TimeUnit.MILLISECONDS)
                        .o(InvokeAdapter(ConnectionWaiter(owner), 6))
                }
                is HttpException -> {
                    when {
                        // Non-retryable HTTP codes fail at once, even though the attempt counter
                        // was already raised.
                        HttpStatusUtils.isNonRetryable(p1.code()) -> {
                            Flowable.error(p1)
                        }
                        else -> {
                            Flowable.p(backoffMillis, TimeUnit.MILLISECONDS)
                        }
                    }
                }
                else -> {
                    Flowable.error(p1)
                }
            }
        }
    }

}
