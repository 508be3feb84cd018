package unnamed

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SETTINGS
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.openMainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.signInAsReader
import com.tallatia.editorial.waitFor
import com.quarelix.android.zensatix.authentication.activities.ServerRule
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.RegionListActivity
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings page's region: a region picked in the list becomes MainHome's, with that region's config. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragment2Test {
    @get:Rule
    val server = ServerRule()

    @Test
    fun aRegionChangeReloadsTheConfigAndReturnsToMainHome() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        signInAsReader(app)
        val home = openMainHome()
        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.settings_menu_region_button)?.takeIf { it.isShown } }.performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        val regions = Robolectric.buildActivity(RegionListActivity::class.java, pick.intent).setup().get()
        val list = waitFor { regions.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The server's enabled regions are listed under their own names.
        val rows = (0 until list.adapter!!.itemCount).map { waitFor { list.findViewHolderForAdapterPosition(it) }.itemView }
        assertEquals(listOf("English", "日本語"), rows.map { it.findViewById<TextView>(R.id.region_list_label).text.toString() })
        rows[1].performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(regions).resultCode)

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, null)
        assertEquals(Language.Japanese, home.language)
        assertEquals("日本語", home.mobileConfig.displayName)
        // The account's endpoints are read again from the server, and the page shows the new region.
        waitFor { app.userConfigHelper.readCategories() }
        waitFor { home.findViewById<TextView>(R.id.settings_menu_current_region_label)?.takeIf { it.text.toString() == "日本語" } }
    }
}
