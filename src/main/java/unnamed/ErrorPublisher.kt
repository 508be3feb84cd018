/*
 * Uploads stored error records to the error-reporting API and removes the ones that are handled.
 * publish collects each non-null batch that dao.errors() emits, maps every record to an
 * ErrorReportBody, and sends the whole batch in one call wrapped by networkErrorHandler. A
 * successful response deletes the batch's ids. A failed response is turned into an HttpException,
 * and the batch is then deleted only when isPermanentFailure accepts its status code. A failure in
 * one batch is caught so that collection goes on.
 */
package unnamed

import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.api.model.ErrorReportBody
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException

internal class ErrorPublisher(
    private val dao: RequestDispatcher,
    private val errorsApi: ErrorsApi,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    suspend fun publish() {
        try {
            dao.errors()
                .filterNotNull()
                .onEach { logger.d { "Attempting to publish errors" } }
                .collect { errors ->
                    try {
                        // The returned response's isSuccessful flag decides between deleting the
                        // batch and raising an HttpException.
                        val result = networkErrorHandler.withErrorHandling {
                            errorsApi.reportError(
                                errors.map {
                                    // Fields are copied one to one, except stackTrace, which is
                                    // split on newlines into a list; a null trace stays null.
                                    ErrorReportBody(
                                        platform = it.platform,
                                        sdkVersion = it.sdkVersion,
                                        coreVersion = it.qlRuntimeVersion,
                                        javascriptVersion = it.welredorJavascriptVersion,
                                        timestamp = it.timeStamp,
                                        userId = it.userId,
                                        errorMessage = it.errorMessage,
                                        stackTrace = it.stackTrace?.split("\n"),
                                        additionalInfo = it.additionDetails,
                                        hostApp = it.hostApp,
                                        device = it.device
                                    )
                                }
                            )
                        }

                        // Ids are spread as a vararg LongArray, so the whole batch is deleted in
                        // one call.
                        if (result.isSuccessful) dao.deleteErrors(*errors.map { it.id }.toLongArray())
                        else throw HttpException(result)
                    } catch (e: Throwable) {
                        // Errors rejected with a permanent failure code are dropped instead of retried
                        when (e) {
                            is HttpException -> if (isPermanentFailure(e.code())) {
                                // Other failures, and non-permanent status codes, leave the batch
                                // stored.
                                dao.deleteErrors(*errors.map { it.id }.toLongArray())
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            // A cancellation ends publishing silently; any other exception that ends the flow is
            // logged, and publish returns without rethrowing.
            if (e !is CancellationException) logger.d(e) { "Error publishing errors" }
        }
    }
}
