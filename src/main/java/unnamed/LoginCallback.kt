/*
 * When invoked, asks the parent fragment's login manager to launch login.
 */
package unnamed

class LoginCallback(val parent: SearchListFragment) : Function0<Unit> {
    override fun invoke() {
        parent.loginManager.launchLogin(parent)
    }
}
