package unnamed

import com.tallatia.editorial.life.LifeCycleApp

/**
 * Runs when the refresh token is refused: a session still held (a stored token) ends and the
 * app returns to its logged-out state. With none held (a refused refresh has already cleared the
 * tokens, or the session has ended, as when logout's own bookmark refresh is refused) nothing more
 * is ended or requested, so a later log in is kept.
 */
class LoginInitializer(private val app: LifeCycleApp) : () -> Unit {
    override fun invoke() {
        if (app.userConfigHelper.hasJwt()) app.loginManager.logout(app)
    }
}
