package com.tallatia.editorial.pages.articlePage

import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tallatia.editorial.MainHomeRun
import com.tallatia.editorial.waitFor
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** Saving an article's picture from its save dialog, on the article page and on a single post. */
@RunWith(RobolectricTestRunner::class)
class ImageSaveTest : MainHomeRun() {
    /** Long-presses [picture], confirms the save dialog and waits for the new image row; returns its file name. */
    private fun saveFrom(picture: View, activity: Activity): String {
        picture.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.save_image_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The device's media store gives the new image row a stream to write to.
        val resolver = shadowOf(app.contentResolver)
        val file = ByteArrayOutputStream()
        resolver.setNextDatabaseIdForInserts(0) // the row inserted next is number 1
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val insert = waitFor { resolver.insertStatements.firstOrNull { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        // The media scanner is asked to index the new picture, and the page says it was saved.
        waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }
        val snackbar = waitFor { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(activity.getString(R.string.success_save_image), snackbar.text.toString())
        // The picture was written as a JPEG.
        assertEquals(listOf(0xFF, 0xD8), file.toByteArray().take(2).map { it.toInt() and 0xFF })
        return insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
    }

    @Test
    fun savingAGalleryPictureOfTheArticlePageWritesItIntoThePictures() {
        val article = openArticleFromHome()
        val medium = article.currentArticle!!._embedded.media[0]
        val picture = waitFor { article.binding.content.gallery.pager.getChildAt(0) }.findViewById<View>(R.id.imageView)
        assertEquals(medium.mediumDetail.sizes.largeSize!!.sourceUrl.substringAfterLast('/'), saveFrom(picture, article))
    }

    @Test
    fun savingAPictureOfASinglePostWritesItIntoThePictures() {
        // An article's address inside an article opens the post on its own (GenericResponseActivity).
        val article = openArticleFromHome()
        val single = follow(article, article.currentArticle!!._links.getSelf())
        val fragment = waitFor { single.supportFragmentManager.fragments.filterIsInstance<SingleArticleFragment>().firstOrNull() }
        val picture = waitFor { fragment.binding.articleFragment.imageGallery.pager.getChildAt(0) }.findViewById<View>(R.id.imageView)
        val medium = fragment.viewModel.articleLiveData.value!!._embedded.media[0]
        assertEquals(medium.mediumDetail.sizes.largeSize!!.sourceUrl.substringAfterLast('/'), saveFrom(picture, single))
    }
}
