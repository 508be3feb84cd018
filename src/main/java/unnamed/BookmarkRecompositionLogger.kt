/*
 * Logs a verbose Recomposed message under the Bookmark tag when invoked.
 */
package unnamed

object BookmarkRecompositionLogger : Function0<Unit> {
    override fun invoke() {
        Logger.setTag("Bookmark")
        Logger.v("Recomposed")
    }
}
