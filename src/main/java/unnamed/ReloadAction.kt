/*
 * When invoked, asks the fragment's loginManager to reload, passing the fragment itself.
 */
package unnamed

class ReloadAction(private val fragment: BookmarkedArticlesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.loginManager.reload(fragment)
    }
}
