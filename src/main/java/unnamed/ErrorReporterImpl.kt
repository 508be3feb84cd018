/*
 * Reports an error in the background by building an error record and passing it to a processor,
 * with at most one report running at a time. report claims an atomic flag and takes the timestamp
 * on the caller's thread, then launches on the dispatcher. There safeJsVersion reads a script
 * value under a timeout, and the record is built and processed. Results are only logged, and the
 * flag is cleared in finally, so reports arriving while one runs are dropped, not queued.
 */
package unnamed

import com.welredor.android.internal.errorreporting.db.model.HostApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirstOrElse
import kotlinx.coroutines.withTimeout
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

internal class ErrorReporterImpl(
    private val errorRecorder: Processor,
    private val sessionIdProvider: UserIdProvider,
    private val scriptProvider: StringObservableSource,
    private val platformProvider: ModifierProvider,
    private val appId: String,
    private val appVersion: String,
    private val manufacturer: String?,
    private val osVersion: String?,
    private val logger: Logger3,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeFunc: () -> Long,
) : ErrorReporter2 {

    /**
     * Set from a successful claim in report until the launched coroutine's finally block, so this
     * covers both concurrent and re-entrant calls.
     */
    private val isReporting = AtomicBoolean(false)

    override fun report(message: String, error: Throwable?) {
        if (!isReporting.compareAndSet(false, true)) {
            // Skip error reporting if currently reporting an error
            return
        }

        // Taken before launch so the record shows when report was called, not when the dispatcher
        // ran the work.
        val timestamp = Date(currentTimeFunc())

        coroutineScope.launch(dispatcher) {
            try {
                val jsVersion = safeJsVersion()

                // The message is cut to MESSAGE_LIMIT, so a 20000-char message keeps its first
                // 10240 chars. A stack trace is added only when error is non-null.
                val errorEntity = ErrorEntity(
                    0L,
                    platformProvider.source,
                    "v1.8.2 (49)",
                    null,
                    jsVersion,
                    timestamp,
                    sessionIdProvider.userId(),
                    message.take(MESSAGE_LIMIT),
                    error?.let { ExceptionUtils.stackTraceToString(it) },
                    null,
                    HostApp(appId, appVersion),
                    "${manufacturer ?: "Manufacturer unavailable"} (${osVersion ?: "OS version unavailable"})",
                    false
                )

                // The first fold branch gets the processor's non-success result: Idle is logged as
                // quota reached, and Failure is logged with its error. The second branch logs
                // success. Nothing is retried.
                errorRecorder.process(errorEntity)
                    .fold(
                        {
                            when (it) {
                                Processor.ProcessorResult.Idle ->
                                    logger.error(error) { "Could not add error, error quota reached" }
                                is Processor.ProcessorResult.Failure ->
                                    logger.error(error) { "Could not add error to table: ${it.error}" }
                            }
                        },
                        { logger.debug(null) { "Error successfully added to database" } }
                    )
            } catch (e: Throwable) {
                // Any exception from building or processing the record, including from
                // sessionIdProvider, ends here instead of escaping the coroutine.
                logger.error(error) { "Could not report error due to: $e" }
            } finally {
                // Reset flag to allow subsequent error reporting
                isReporting.set(false)
            }
        }
    }

    /**
     * Never throws. A stream error becomes "Error: " plus its class name, an empty stream becomes
     * "Not available", and a timeout after 5000 ms is caught the same way. A successful parse
     * yields its first value, otherwise the raw script is kept. The result is cut to 100 chars.
     */
    private suspend fun safeJsVersion(): String = try {
        withTimeout(5000) {
            scriptProvider
                .script
                .onErrorReturn { "Error: ${it::class.qualifiedName}" }
                .awaitFirstOrElse { "Not available" }
                .let { script ->
                    JsVersionParsers.instance.parse(script).toResult().map { it.values().first() }.getOrElse { script }
                }
                .take(LIMIT_JS_VERSION)
        }
    } catch (e: Throwable) {
        "Error: ${e::class.qualifiedName}"
    }

    companion object {
        const val LIMIT_JS_VERSION = 100
        const val MESSAGE_LIMIT = 10240
    }
}
