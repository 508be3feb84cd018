/*
 * Glide target that saves each loaded bitmap into the given file as PNG.
 */
package com.tallatia.editorial.pages.catelog

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageUriTarget(private val photoFile: File) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // Opening the stream creates photoFile or truncates its existing content.
            val photoOutputStream: FileOutputStream = FileOutputStream(photoFile)
            // PNG is lossless, so compress ignores the quality value 100 here.
            resource.compress(Bitmap.CompressFormat.PNG, 100, photoOutputStream)
            photoOutputStream.close()
        }
        catch (e: IOException) {
            // Write failures are logged to Crashlytics and printed; nothing is rethrown, so
            // callers get no signal of the failure.
            Crashlytics.logException(e)
            e.printStackTrace()
        }
    }
}
