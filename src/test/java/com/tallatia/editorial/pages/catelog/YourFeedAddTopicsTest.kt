package com.tallatia.editorial.pages.catelog

import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Saved tab's feed, signed in with no topics yet: "add topics" opens the topic picker with the server's categories. */
@RunWith(RobolectricTestRunner::class)
class YourFeedAddTopicsTest : MainHomeRun() {
    @Test
    fun addTopicsOpensThePickerWithTheServersCategories() {
        val home = startMainHome()
        waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.username_textfield).setText("reader@news-main.example")
        login.findViewById<EditText>(R.id.password_textfield).setText("reader-pass-1")
        login.findViewById<Button>(R.id.login_button).performClick()
        waitFor { login.isFinishing.takeIf { it } }

        home.selectMenuItem(home.menuItems!!.indexOfFirst { it.tabType == "bookmarks" || it.name == "bookmarks" })
        waitFor { home.findViewById<Button>(R.id.btn_yourfeed_addtopics)?.takeIf { it.isShown } }.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<FlexboxLayout>(R.id.topic_container) != null } }
        val topics = dialog.findViewById<FlexboxLayout>(R.id.topic_container)
        assertEquals(listOf("Fashion", "Sneakers", "Design"),
            (0 until topics.childCount).map { topics.getChildAt(it).findViewById<Button>(R.id.btn_topic).text.toString() })
    }
}
