package unnamed

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SETTINGS
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.openMainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.signInAsReader
import com.quarelix.android.zensatix.authentication.activities.ServerRule
import com.tallatia.editorial.waitFor
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Your feed from the settings page: Personalize lists the server's categories, and Done saves the choice there. */
@RunWith(RobolectricTestRunner::class)
class CategoryPickerFragmentTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun personalizeListsTheServersCategoriesAndSavesTheChoice() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        signInAsReader(app)

        val home = openMainHome()
        home.selectMenuItem(SETTINGS)
        waitFor { home.findViewById<TextView>(R.id.personalize_button)?.takeIf { it.isShown } }.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<FlexboxLayout>(R.id.topic_container) != null } }
        val topics = dialog.findViewById<FlexboxLayout>(R.id.topic_container)
        val buttons = (0 until topics.childCount).map { topics.getChildAt(it).findViewById<Button>(R.id.btn_topic) }
        assertEquals(listOf("Fashion", "Sneakers", "Design"), buttons.map { it.text.toString() })

        buttons[1].performClick()
        dialog.findViewById<TextView>(R.id.btn_done_addtopic).performClick()
        // The server answers the saved choice; the picker's list is read again from it.
        val viewModel = ViewModelProvider(home)[YourfeedViewModel::class.java]
        waitFor { viewModel.items.takeIf { items -> items.any { it.categoryId == "sneakers" && it.isSubscribed == true } } }
        assertEquals(listOf("sneakers"), viewModel.items.filter { it.isSubscribed == true }.map { it.categoryId })
    }
}
