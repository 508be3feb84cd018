package unnamed

/**
 * Action that starts login with the fragment as the launch host.
 */
class LoginManagerStartAction(private val fragment: GenericListFragment) : () -> Unit {
    /**
     * Starts the login through the fragment's login manager.
     */
    override fun invoke() {
        fragment.loginManager.launchLogin(fragment)
    }
}
