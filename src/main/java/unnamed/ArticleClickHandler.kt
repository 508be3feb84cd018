package unnamed

/** Asks a signed-out reader of the feed to sign in (a bookmark tap). */
class ArticleClickHandler(private val fragment: NewsFeedFragment) : () -> Unit {
    override fun invoke() {
        fragment.loginManager.launchLogin(fragment)
    }
}
