/*
 * When invoked, calls SplashScreen.goToNextPage with the held screen.
 */
package unnamed

import com.tallatia.editorial.SplashScreen

class SplashScreenAction(private val screen: SplashScreen) : () -> Unit {

    override fun invoke() {
        SplashScreen.goToNextPage(screen)
    }
}
