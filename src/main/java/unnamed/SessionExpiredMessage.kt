package unnamed

/**
 * Supplies a fixed message text, on demand, about an expired session id.
 */
object SessionExpiredMessage : () -> String {
    override fun invoke(): String {
        return "SESSION: Refresh session id - expired"
    }
}
