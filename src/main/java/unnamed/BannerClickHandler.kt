package unnamed

/** Keeps the position of the feed row just opened, so that the row is redrawn when the feed resumes. */
class BannerClickHandler(private val fragment: NewsFeedFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.pendingPosition = position
    }
}
