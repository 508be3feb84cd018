package unnamed

// Ignores the given action.
val ignoreArticleAction: (ArticleAction) -> Unit = {}
