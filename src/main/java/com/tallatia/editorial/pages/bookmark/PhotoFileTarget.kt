/*
 * Glide target that writes each bitmap it receives to the given file as a PNG.
 */
package com.tallatia.editorial.pages.bookmark

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class PhotoFileTarget(val photoFile: File) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            try {
                // Opening the stream this way truncates the file, so earlier contents are replaced
                // rather than appended to.
                val outStream = FileOutputStream(photoFile)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                resource.compress(Bitmap.CompressFormat.PNG, 100, outStream)
                outStream.close()
            }
            catch (e: IOException) {
                // Write errors are logged to Crashlytics and printed, not rethrown, so callers get
                // no signal that saving failed.
                Crashlytics.logException(e)
                e.printStackTrace()
            }
        }
    }
