package unnamed

/**
 * Default onEvent for ArticleContent; every action is dropped.
 */
object NoOpEventHandler : (ArticleAction) -> Unit {
    override fun invoke(action: ArticleAction) = Unit
}
