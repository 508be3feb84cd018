package com.tallatia.editorial.pages.catelog

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog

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

    @Test
    fun reportSendsAnEmailAndAShopOpensInAMapApp() {
        val home = startMainHome()
        home.bottomNavigation.selectedItemId = home.menuItems!!.indexOfFirst { it.name == "drops" }
        // The second upcoming drop, bound and tapped as the list binds its rows.
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 3 } }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
            .first { it.findViewById<TextView>(R.id.article_title_label)?.text == "Northpeak Hybrid Boot \"Black\"" }
        row.performClick()
        val page = Robolectric.buildActivity(DropProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { page.findViewById<TextView>(R.id.productTitle)?.text?.takeIf { it.isNotEmpty() } }

        // Report: "incorrect information" opens the e-mail apps with the product filled in.
        page.findViewById<TextView>(R.id.reportIncorrectInfo).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.drop_incorrect_info).performClick()
        val chooser = shadowOf(page).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith(page.getString(R.string.drop_incorrect_info)))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Product name: Northpeak Hybrid Boot \"Black\""))

        // Where to buy: the shop in London opens in the map app the device has.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo"); addCategory(Intent.CATEGORY_DEFAULT) })
        page.findViewById<TextView>(R.id.whereToBuyButton).performClick()
        val stores = waitFor { page.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { it.childCount > 1 } }
        (0 until stores.childCount).map { stores.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.storeName)?.text == "Northpeak Covent Garden" }.performClick()
        val mapApps = waitFor { page.supportFragmentManager.findFragmentByTag("map")?.view?.findViewById<RecyclerView>(R.id.basicRecyclerView)?.takeIf { it.childCount > 0 } }
        mapApps.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(maps.packageName, opened.`package`)
        assertEquals("geo:51.5124,-0.1246?q=51.5124,-0.1246(Northpeak Covent Garden)&z=19", opened.dataString)
    }
}
