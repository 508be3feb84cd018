/*
 * Handles network errors for RxJava and coroutine calls: factory methods return Single and
 * Completable transformers bound to this handler, and a suspend helper reruns a body while its
 * retry predicate allows. Errors are sorted in reportError: IO failures are dropped, HTTP failures
 * are logged with a parsed API error when one exists and reported only for reportable codes, and
 * anything else is reported. backoffDelay computes a doubling delay from an attempt number.
 * ResetAttemptFunction and RetryStreamFunction each take an IntRef attempt counter: the first sets
 * it to zero, the second hands it to RetryFlowMapper.
 */
package unnamed

import com.welredor.android.common.model.RequestError
import com.squareup.moshi.JsonAdapter
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.SingleTransformer
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import retrofit2.HttpException

class NetworkErrorHandler2(
    val networkConnectivityProvider: ConnectivityProvider,
    val errorAdapter: JsonAdapter<RequestError>,
    val logger: Logger3,
    val errorReporter: ErrorReporter2,
    val retryDelayMillis: Long = 500,
    val maxRetries: Int = 3
): NetworkErrorHandler {

    override fun <T> singleErrorTransformer(
        reportClientErrors: Boolean,
        errorMessageFunc: () -> String
    ): SingleTransformer<T, T> {
        // The returned transformer receives this handler and both arguments, the same three values
        // reportError needs.
        return SingleErrorTransformer(this, reportClientErrors, errorMessageFunc)
    }

    override fun completableErrorTransformer(
        reportClientErrors: Boolean,
        errorMessageFunc: () -> String
    ): CompletableTransformer {
        return CompletableErrorTransformer(this, reportClientErrors, errorMessageFunc)
    }

    override fun <T> singleRetryTransformer(): SingleTransformer<T, T> {
        return RetryTransformer(this, 1)
    }

    override suspend fun <T> retryWhenConnectedCoroutine(body: suspend () -> T): T {
        // The flow is cold, so each retry collects it again and calls body again; first() returns
        // the first successful value, and once the predicate declines, the last exception is
        // thrown from here.
        return flow { emit(body()) }
            .retryWhen(RetryWhenConnectedPredicate<T>(this))
            .first()
    }

    /**
     * Doubles retryDelayMillis once for each attempt past the first: with 500 ms, attempt 1 gives
     * 500, attempt 2 gives 1000, attempt 3 gives 2000.
     */
    fun backoffDelay(attempt: Int): Long {
        var result = retryDelayMillis

        // backoff formula: retryDelayMillis * 2^(attempt - 1)
        for (n in 1 until attempt) {
            result *= 2
        }

        // For attempt 0 or below the loop does not run and the result is retryDelayMillis; max
        // keeps the result from ever dropping below that value.
        return Math.max(retryDelayMillis, result)
    }

    /**
     * Forwards every error it receives to reportError with the captured flag and message function;
     * ReportCompletableErrorFunction below does the same.
     */
    class ReportSingleErrorFunction(
        val handler: NetworkErrorHandler2,
        val reportClientErrors: Boolean,
        val errorMessageFunc: () -> String
    ) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            reportError(handler, reportClientErrors, errorMessageFunc, throwable)
        }
    }

    class ReportCompletableErrorFunction(
        val handler: NetworkErrorHandler2,
        val reportClientErrors: Boolean,
        val errorMessageFunc: () -> String
    ) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            reportError(handler, reportClientErrors, errorMessageFunc, throwable)
        }
    }

    /**
     * Sets the counter to 0 whatever value arrives, so any code reading the same IntRef sees a
     * fresh count.
     */
    class ResetAttemptFunction(val attempt: IntRef) : Function1<Any?, Unit> {
        override fun invoke(value: Any?) {
            attempt.element = 0
        }
    }

    class RetryStreamFunction(
        val attempt: IntRef,
        val handler: NetworkErrorHandler2
    ) : Function1<Flowable<Throwable>, Any> {
        /**
         * Passes the same IntRef to RetryFlowMapper, so a reset made through ResetAttemptFunction
         * on that IntRef is visible to it.
         */
        override fun invoke(retryStream: Flowable<Throwable>): Any {
            val retryMapper = RetryFlowMapper(attempt, handler)
            return retryStream.o(RxMapper(retryMapper, 13))
        }
    }

    companion object {
        @JvmStatic
        fun reportError(
            handler: NetworkErrorHandler2,
            reportClientErrors: Boolean,
            errorMessageFunc: () -> String,
            throwable: Throwable
        ) {
            // IOException and its subclasses are neither logged nor reported.
            if (throwable !is IOException) {
                if (throwable is HttpException) {
                    val errorAdapter = handler.errorAdapter

                    // Uses the request error parsed from the response body, else the HTTP exception itself
                    val error: Throwable = throwable.response().toOption()
                        .flatMap(ErrorBodyMapper.INSTANCE)
                        .flatMap(RequestErrorParser(errorAdapter))
                        .flatMap(ErrorMessageMapper.INSTANCE)
                        .map(HttpErrorMapper(throwable))
                        .getOrElse(HttpErrorFallback(throwable))

                    // An ApiErrorException from the chain supplies the log message through
                    // ErrorLogMessage; otherwise the caller's message function is logged.
                    if (error is ApiErrorException) {
                        handler.logger.log(throwable, ErrorLogMessage(error))
                    } else {
                        handler.logger.log(throwable, errorMessageFunc)
                    }

                    // Reporting an HTTP failure needs both the caller's flag and a code accepted
                    // by HttpStatusUtils.isReportable; the logging above happens either way.
                    if (reportClientErrors && HttpStatusUtils.isReportable(throwable.code())) {
                        handler.errorReporter.report(errorMessageFunc(), error)
                    }
                } else {
                    // Errors that are neither IO nor HTTP are reported without logging, whatever
                    // reportClientErrors is.
                    handler.errorReporter.report(errorMessageFunc(), throwable)
                }
            }
        }
    }
}
