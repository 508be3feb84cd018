package unnamed

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.SETTINGS
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.openMainHome
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.startServer
import com.quarelix.android.zensatix.authentication.activities.AccountsTest.Companion.waitFor
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Your feed from the settings page: Personalize lists the server's categories, and Done saves the choice there. */
@RunWith(RobolectricTestRunner::class)
class CategoryPickerFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun personalizeListsTheServersCategoriesAndSavesTheChoice() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val client = app.component.zensatixClient.get()
        val credential = UserCredential(AuthType.Email).setUsername("reader@news-main.example").setPassword("reader-pass-1")
        HbxAuthenticationHelper.applyAuthenticationResponse(
            runBlocking(Dispatchers.IO) { client.getAuthenticationResponse(credential) }.body()!!, app.userConfigHelper, client)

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
