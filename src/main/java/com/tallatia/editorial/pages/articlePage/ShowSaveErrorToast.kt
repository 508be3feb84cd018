/*
 * Shows the fail_save_image string as a short toast; it is called when saving an image fails.
 */
package com.tallatia.editorial.pages.articlePage

import android.widget.Toast
import com.zensatix.editorial.R

internal fun showSaveErrorToast(activity: ArticleActivity) {
    Toast.makeText(
        activity,
        activity.resources.getString(R.string.fail_save_image),
        Toast.LENGTH_SHORT
    ).show()
}
