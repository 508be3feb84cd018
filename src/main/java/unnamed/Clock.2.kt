package unnamed

/**
 * Supplies the current time in milliseconds; the provider can be replaced.
 */
object Clock3 {

    /**
     * Defaults to epoch milliseconds, which move back or forward when the system clock changes.
     */
    var provider: Function0<Long> = System::currentTimeMillis
}
