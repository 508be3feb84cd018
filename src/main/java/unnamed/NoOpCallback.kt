package unnamed

/**
 * Callback that ignores every ArticleEvent.
 */
object NoOpCallback : (ArticleEvent) -> Unit {
    override fun invoke(event: ArticleEvent) {

    }
}
