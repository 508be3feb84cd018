package unnamed

/**
 * Default onEvent for article_content; every action is dropped.
 */
object NoOpEventHandler : (ArticleAction) -> Unit {
    override fun invoke(action: ArticleAction) = Unit
}
