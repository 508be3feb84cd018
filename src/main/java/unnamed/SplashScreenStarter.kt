/*
 * A callable that, when invoked, moves the given splash screen to its next page.
 */
package unnamed

import com.tallatia.editorial.SplashScreen

class SplashScreenStarter(private val splashScreen: SplashScreen): Function0<Unit> {
    override fun invoke() {
        SplashScreen.goToNextPage(this@SplashScreenStarter.splashScreen)
    }
}
