/*
 * Glide target that writes each delivered bitmap into the given file as PNG, replacing its
 * contents; an IOException is logged and printed but not rethrown, so callers never learn of a
 * failed save.
 */
package com.tallatia.editorial.pages.catelog

import android.graphics.Bitmap

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class PhotoFileTarget(private val photoFile: File) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // save bitmap to photoFile
        try {
            val fos = FileOutputStream(photoFile)
            // PNG is lossless, so quality 100 does not change the output.
            resource.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            Crashlytics.logException(e)
            e.printStackTrace()
        }

    }
}
