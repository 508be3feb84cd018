package unnamed

import com.tallatia.editorial.life.LifeCycleApp

/**
 * Runs when the refresh token is refused: the session ends and the app returns to its logged-out
 * state.
 */
class LoginInitializer(private val app: LifeCycleApp) : () -> Unit {
    override fun invoke() = app.pageConfig.logout(app)
}
