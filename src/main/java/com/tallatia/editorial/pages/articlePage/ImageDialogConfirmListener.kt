/*
 * Dialog confirm callback that stores the medium's large-size source URL, or an empty string when
 * it is missing, in the fragment's view model, then requests storage permission.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface
import com.zensatix.sdk.api.model.hbeditorial.Medium

internal class ImageDialogConfirmListener(
    private val fragment: SingleArticleFragment,
    private val medium: Medium,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.viewModel.imageUrl = medium.mediumDetail.sizes.largeSize?.sourceUrl ?: ""
        SingleArticleFragment.ensureStoragePermission(fragment)
    }
}
