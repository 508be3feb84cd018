/*
 * Error callback that passes each throwable, with ProcessingErrorMessage, to the logger the holder
 * has at the time of the call.
 */
package unnamed

class ErrorReportingHandler(private val holder: LoggerHolder) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        holder.logger.d(error, ProcessingErrorMessage)
    }
}
