package unnamed

/**
 * Supplies the message for a new user.
 */
object NewUserLabel : () -> CharSequence {
    /**
     * Returns the same fixed text on every call.
     */
    override fun invoke(): CharSequence = "USER: new user"
}
