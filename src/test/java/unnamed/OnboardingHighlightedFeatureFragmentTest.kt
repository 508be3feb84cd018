package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.tallatia.editorial.EventBus
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingHighlightedFeatureFragmentTest {

    @Test
    fun startButtonCompletesOnboarding() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OnboardingHighlightedFeatureFragment()).commitNow()
        val events = EventBus.appEventSubject.test()

        activity.findViewById<android.view.View>(R.id.onboardingStartApp).performClick()
        ShadowLooper.idleMainLooper()

        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        assertTrue(preferences.getBoolean("key_onboarding_completed", false))
        assertTrue(preferences.getBoolean("key_has_chosen_language", false))
        assertEquals(listOf(EventBus.AppEvent.startMainActivity), events.values())
    }
}
