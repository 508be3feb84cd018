/*
 * Saves a bitmap as a full-quality JPEG in the shared MediaStore images collection. The file is
 * named after the last path segment of the fragment's image URL. A MediaStore row is inserted
 * first and the compressed bitmap is then streamed into it; if any exception occurs, that row is
 * deleted. The outcome is shown through the caller's scope on the Main dispatcher: a Snackbar on
 * the fragment's content layout on success, a Toast otherwise.
 */
package com.tallatia.editorial.pages.articlePage

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.zensatix.editorial.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

class ArticleImageSaver(
    private val fragment: SingleArticleFragment,
    // Any host of the fragment (GenericResponseActivity, SingleArticleActivity).
    private val activity: Activity,
    private val resource: Bitmap
) {

    fun save(scope: CoroutineScope) {
        val imageUrl = fragment.viewModel.imageUrl
        val segments = imageUrl
            .replace("https?://".toRegex(), "").split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val values = ContentValues()
        // File name is the last path segment without its query string
        values.put(
            MediaStore.Images.Media.TITLE,
            segments[segments.size - 1].substringBefore("?")
        )
        values.put(
            MediaStore.Images.Media.DISPLAY_NAME,
            segments[segments.size - 1].substringBefore("?")
        )
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // DATE_ADDED and DATE_MODIFIED are stored in seconds, while DATE_TAKEN is stored in
        // milliseconds.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        var url: Uri? = null
        try {
            // If insert returns null, url stays null and the url!! below throws, which the catch
            // turns into the failure Toast.
            url = activity.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            val outputStream = activity.contentResolver?.openOutputStream(url!!)
            if (outputStream != null) {
                try {
                    // check turns a false compress result into an exception, so a failed encode
                    // also reaches the outer catch; the stream is closed before rethrowing.
                    check(resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream))
                } catch (t: Throwable) {
                    outputStream.close()
                    throw t
                }
            }
            outputStream!!.close()
        } catch (e: Exception) {
            e.toString()
            // Removes the row inserted above, so a partly written image is not left in the
            // collection.
            if (url != null) {
                activity.contentResolver?.delete(url, null, null)
                url = null
            }
            scope.launch(Main) {
                Toast.makeText(
                    activity,
                    fragment.resources.getString(R.string.fail_save_image),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (url != null) {
            val mediaScanIntent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            )
            mediaScanIntent.data = url
            // Asks the media scanner to index the new URI before the success message is shown.
            activity.sendBroadcast(mediaScanIntent)
            scope.launch(Main) {
                Snackbar.make(
                    fragment.binding.contentLayout,
                    fragment.resources.getString(R.string.success_save_image),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else {
            scope.launch(Main) {
                Toast.makeText(
                    activity,
                    fragment.resources.getString(R.string.fail_save_image),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
