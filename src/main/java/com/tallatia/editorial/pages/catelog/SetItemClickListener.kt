/*
 * Opens the full-screen gallery for one page of a drop product's pager. On click it fills a bundle
 * with the drop's attachments as JSON, its title and link, and the clicked position, logs a
 * gallery launch, then starts ZoomedImageActivity. All fragment state comes through
 * holder.outer.outer.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat

import com.quarelix.android.common.views.ArticleGalleryViewPager
import com.google.gson.GsonBuilder
import com.tallatia.editorial.R
import com.tallatia.editorial.ZoomedImageActivity

internal class SetItemClickListener(private val holder: DropProductPageFragment.ViewPagerAdapter.ItemViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // prepare for transition
        val bundle = Bundle()
        // prepare some data
        val gson = GsonBuilder().create()
        // Attachments travel as a JSON string, so the receiving screen has to parse the same shape
        // back.
        bundle.putString("arg_attachment_data",
                gson.toJson(holder.outer.outer.dropProduct!!.embedPayload.attachments))
        val thisArticle = holder.outer.outer.dropProduct
        if (thisArticle != null) {

            holder.outer.outer.gaHelper.trackLaunchFullScreenGallery(
                    thisArticle.links.self.url
            )

            bundle.putString("arg_article_title", thisArticle.title)
            bundle.putString("arg_article_link", thisArticle.links.self.url)
        }
        // The position is fixed when the listener is built, so each page needs its own listener.
        bundle.putInt("ns_slide_position", position)
        val intent = Intent(holder.outer.outer.activity, ZoomedImageActivity::class.java)
        intent.putExtras(bundle)
        // Without a transition name on the gallery pager, the zoomed view opens without a shared element.
        if (ViewCompat.getTransitionName(holder.outer.outer.requireView().findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)) != null) {
            // The gallery pager is the shared element, matched by its own transition name;
            // requireView and activity!! throw if the fragment has lost its view or activity.
            holder.outer.outer.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(holder.outer.outer.activity!!, holder.outer.outer.requireView().findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager), ViewCompat.getTransitionName(holder.outer.outer.requireView().findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager))!!).toBundle())
        } else {
            holder.outer.outer.startActivity(intent)
        }
    }
}
