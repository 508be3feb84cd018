package unnamed

/**
 * Click handler that ignores the clicked offset.
 */
object NoOpIntCallback : (Int) -> Unit {
    /**
     * Empty on purpose: ClickableText requires a handler, even when clicks should do nothing.
     */
    override fun invoke(offset: Int) {

    }
}
