package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Medium

/** A long press on a gallery picture offers to save it, as on the thumbnail. */
class GalleryImageLongClickListener(
    private val activity: ArticleActivity,
    private val medium: Medium
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val url = medium.mediumDetail.sizes.largeSize?.sourceUrl ?: return false
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.save_image))) { _, _ ->
                activity.imageUrlToSave = url
                activity.checkPermissionAndSaveImage()
            }
            .show()
        return true
    }
}
