package unnamed

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Picking a language on the onboarding's language step stores the region and the flag. */
@RunWith(RobolectricTestRunner::class)
class ChooseLanguageFragmentTest {

    @Test
    fun pickingALanguageSavesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val foundation = Foundation()
        for (key in listOf("en", "ja")) {
            foundation[key] = HBMobileConfig().apply { setEnabled(true); setDisplayName("name-$key") }
        }
        MobileConfigCache(activity).saveFoundation(foundation)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChooseLanguageFragment().apply { callback = {} }).commitNow()
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.chooseLanguageRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.languageLabel).text == "name-ja" }.performClick()

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_has_chosen_language", false))
        assertEquals("ja", AuthPreferences(activity, activity.getString(R.string.systemName)).getContentRegion())
    }
}
