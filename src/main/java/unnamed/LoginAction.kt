/*
 * When invoked, logs the user out through the app's login manager.
 */
package unnamed

import com.tallatia.editorial.life.LifeCycleApp

class LoginAction(private val app: LifeCycleApp) : () -> Unit {
    override fun invoke() {
        this.app.loginManager.logout(this.app)
    }
}
