package com.tallatia.editorial.pages.catelog

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor

/** A drop opened from MainHome's Drops tab: the product page's calendar and where-to-buy actions. */
@RunWith(RobolectricTestRunner::class)
class DropProductPageTest : MainHomeRun() {

    @Test
    fun calendarActionCarriesTheReleaseDateAndWhereToBuyListsTheServersStores() {
        val home = startMainHome()
        home.bottomNavigation.selectedItemId = home.menuItems!!.indexOfFirst { it.name == "drops" }
        // The first upcoming drop: the server's "Arcfield Trail Runner", out in 12 days.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { it.findViewHolderForAdapterPosition(1) != null } }
        (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> v.hasOnClickListeners() } }.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DropProductPageActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(DropProductPageActivity::class.java, started).setup().get()
        assertEquals("Arcfield Trail Runner \"Moss\"", waitFor { page.findViewById<TextView>(R.id.productTitle)?.text?.toString()?.takeIf { it.isNotEmpty() } })

        // The device's calendar holds no events yet; the user has allowed the app to use it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        shadowOf(page.contentResolver).setCursor(CalendarContract.Events.CONTENT_URI, RoboCursor().apply { setColumnNames(listOf(CalendarContract.Events.TITLE)); setResults(arrayOf()) })
        page.findViewById<ImageButton>(R.id.addToCalButton).performClick()
        val insert = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, insert.action)
        val release = LocalDate.now(ZoneOffset.UTC).plusDays(12).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(release, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))

        page.findViewById<TextView>(R.id.whereToBuyButton).performClick()
        val stores = waitFor { page.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { it.childCount > 1 } }
        val names = (0 until stores.childCount).mapNotNull { stores.getChildAt(it).findViewById<TextView>(R.id.storeName)?.text?.toString() }
        assertEquals(listOf("Trailhead Supply"), names)
    }
}
