/*
 * Dialog callback that records the medium's large-size source URL on the activity, or an empty
 * string when there is none, then starts the permission check and save.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface
import com.zensatix.sdk.api.model.hbeditorial.Medium

internal class DownloadImageAction(
    private val activity: ArticleActivity,
    private val medium: Medium,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.imageUrlToSave = medium.mediumDetail.sizes.largeSize?.sourceUrl ?: ""
        activity.checkPermissionAndSaveImage()
    }
}
