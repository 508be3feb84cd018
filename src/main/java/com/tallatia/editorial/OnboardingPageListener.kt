/*
 * Relays ViewPager events from the onboarding pager. Selecting a page posts updateOnboardingString
 * on EventBus, and any scroll-state change makes the SplashScreen refresh its indicators.
 */
package com.tallatia.editorial

import androidx.viewpager.widget.ViewPager

class OnboardingPageListener(private val activity: SplashScreen) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        EventBus.emitAppEvent(EventBus.AppEvent.updateOnboardingString)
    }

    override fun onPageScrollStateChanged(state: Int) {
        activity.updateIndicators()
    }
}
