/*
 * Writes a bitmap as a JPEG into the shared image collection, naming it from the last path segment
 * of activity.imageUrlToSave. On success it broadcasts a media scan and shows a snackbar. On
 * failure it deletes the half-written entry and shows a toast.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Example: for a URL ending "/a/photo.jpg?w=800/", the trailing empty segment is dropped and the
 * query is cut, giving "photo.jpg" as title and display name.
 */
suspend fun saveImage(scope: CoroutineScope, activity: ArticleActivity, resource: Bitmap) {
    val segments = activity.imageUrlToSave
        .replace("https?://".toRegex(), "")
        .split("/".toRegex())
        .dropLastWhile { it.isEmpty() }
        .toTypedArray()

    val values = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, segments[segments.size - 1].substringBefore("?"))
        put(MediaStore.Images.Media.DISPLAY_NAME, segments[segments.size - 1].substringBefore("?"))
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // DATE_ADDED and DATE_MODIFIED are stored in seconds, while DATE_TAKEN is stored in
        // milliseconds.
        put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }

    var uri: Uri? = null

    try {
        uri = activity.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        // A null insert result makes uri!! throw, which sends control to the catch block.
        val outputStream = activity.contentResolver?.openOutputStream(uri!!)
        if (outputStream != null) {
            try {
                // If compress returns false, check throws. The stream is closed and the error is
                // rethrown to the outer catch.
                check(resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream))
            } catch (e: Throwable) {
                outputStream.close()
                throw e
            }
        }
        outputStream!!.close()
    } catch (e: Exception) {
        activity.logTag
        e.toString()

        // Deletes the partial media entry. The error is reported here and the function returns.
        uri?.let { u ->
            activity.contentResolver?.delete(u, null, null)
            null
        }
        uri = null

        // UI work is launched on Dispatchers.Main so the save can run on any dispatcher.
        scope.launch(Dispatchers.Main) {
            showSaveErrorToast(activity)
        }
        return
    }

    uri?.let { u ->
        activity.logTag
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = u
        activity.sendBroadcast(scanFileIntent)
        scope.launch(Dispatchers.Main) { showSaveSuccessSnackbar(activity) }
    } ?: run {
        activity.logTag
        scope.launch(Dispatchers.Main) { showSaveErrorToastFallback(activity) }
    }
}
