/*
 * Shows a short success_save_image snackbar on the activity's container view after an image is
 * saved.
 */
package com.tallatia.editorial.pages.articlePage

import com.google.android.material.snackbar.Snackbar
import com.zensatix.editorial.R

internal fun showSaveSuccessSnackbar(activity: ArticleActivity) {
    Snackbar.make(
        activity.binding.container,
        activity.resources.getString(R.string.success_save_image),
        Snackbar.LENGTH_SHORT
    ).show()
}
