/*
 * On any trigger, logs the fixed LogActionMessage through the owner's logger.
 */
package unnamed

class LogAction  (val owner: LoggingComponent) : Function1<LogTrigger, Unit> {
    override fun invoke(it: LogTrigger) {
        owner.logger.log(message = LogActionMessage)
    }
}
