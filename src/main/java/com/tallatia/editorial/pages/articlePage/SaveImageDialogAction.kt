package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface

/** The save dialog's confirm action on the article page: saves the image at [imageUrl]. */
class SaveImageDialogAction(
    private val activity: ArticleActivity,
    private val imageUrl: String,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.imageUrlToSave = imageUrl
        activity.checkPermissionAndSaveImage()
    }
}
