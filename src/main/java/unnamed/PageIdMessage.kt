/*
 * Builds, on each call, a pause message carrying the owner's current page id.
 */
package unnamed

class PageIdMessage(
    private val owner: PauseOwner
) : () -> String {

    override fun invoke(): String {
        return "Page paused (id: ${owner.pageId})"
    }
}
