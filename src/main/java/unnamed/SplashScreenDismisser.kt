/*
 * Acts as a no-argument callback that passes its held screen to SplashScreen.goToNextPage.
 */
package unnamed

import com.tallatia.editorial.SplashScreen

class SplashScreenDismisser(private val screen: SplashScreen) : () -> Unit {
  override fun invoke() {
    SplashScreen.goToNextPage(screen)
  }
}
