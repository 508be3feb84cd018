package unnamed

/**
 * A minimal logging interface.
 */
interface LogSink {
    /** Minimum log level of this sink. */
    val minLevel: Int

    /**
     * Emits a log message.
     *
     * @param tag The tag or category to associate with the log message.
     * @param level The log level.
     * @param message The log message content.
     * @param throwable An optional throwable to include in the log output.
     */
    fun log(tag: String, level: Int, message: String, throwable: Throwable?)
}
