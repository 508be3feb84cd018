package unnamed

/** Keeps the position of the search result just opened, so that the row is redrawn when the list resumes. */
class ArticleWidgetListener(private val fragment: SearchListFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.savedPosition = position
    }
}
