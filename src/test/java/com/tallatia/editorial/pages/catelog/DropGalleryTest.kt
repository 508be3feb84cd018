package com.tallatia.editorial.pages.catelog

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A drop's gallery, opened from MainHome's Drops tab: a tapped picture opens the zoomed gallery at it. */
@RunWith(RobolectricTestRunner::class)
class DropGalleryTest : MainHomeRun() {

    @Test
    fun aTappedPictureOpensTheZoomedGalleryAtIt() {
        val home = startMainHome()
        home.bottomNavigation.selectedItemId = home.menuItems!!.indexOfFirst { it.name == "drops" }
        val list = waitFor { home.findViewById<RecyclerView>(R.id.baseRecyclerView)?.takeIf { it.findViewHolderForAdapterPosition(1) != null } }
        (0 until list.adapter!!.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> v.hasOnClickListeners() } }.performClick()
        val page = Robolectric.buildActivity(DropProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val title = waitFor { page.findViewById<TextView>(R.id.productTitle)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        val gallery = page.findViewById<ViewPager>(R.id.articleGalleryViewPager)
        waitFor { gallery.getChildAt(0) }.findViewById<android.view.View>(R.id.imageView).performClick()
        val zoomed = shadowOf(app).nextStartedActivity
        assertEquals(ZoomedImageActivity::class.java.name, zoomed.component?.className)
        assertEquals(title, zoomed.getStringExtra("arg_article_title"))
        assertEquals(0, zoomed.getIntExtra("ns_slide_position", -1))
        val shown = Robolectric.buildActivity(ZoomedImageActivity::class.java, zoomed).setup().get()
        assertEquals(gallery.adapter!!.count, shown.binding.pager.adapter!!.count)
    }
}
