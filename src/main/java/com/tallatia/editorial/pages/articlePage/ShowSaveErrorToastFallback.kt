/*
 * Shows the same short fail_save_image toast; it is used when saveImage ends without a URI.
 */
package com.tallatia.editorial.pages.articlePage

import android.widget.Toast
import com.zensatix.editorial.R

internal fun showSaveErrorToastFallback(activity: ArticleActivity) {
    Toast.makeText(
        activity,
        activity.resources.getString(R.string.fail_save_image),
        Toast.LENGTH_SHORT
    ).show()
}
