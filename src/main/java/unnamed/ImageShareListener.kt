package unnamed

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tallatia.editorial.ZoomedImageActivity
import java.io.File

/**
 * Shares the zoomed image on screen: its large size is saved under the app's Pictures folder and
 * sent with the article's title and link from the launching intent. Taps while the top bar is
 * hidden do nothing.
 */
class ImageShareListener(private val activity: ZoomedImageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.binding.footerContainer.visibility == View.INVISIBLE) return
        // A new name for each tap, so an earlier share is not overwritten.
        val photoFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "share_image" + System.currentTimeMillis() + ".png")
        val sourceUrl = activity.media[activity.pageIndex].mediumDetail.sizes.largeSize?.sourceUrl ?: ""
        Glide.with(activity).asFile().load(sourceUrl).into(object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                resource.copyTo(photoFile, true)
                share(photoFile)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) = share(null)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun share(photoFile: File?) {
        activity.shareUri = try {
            photoFile?.let { FileProvider.getUriForFile(activity, "com.zensatix.editorial.provider", it) }
        } catch (e: IllegalArgumentException) {
            null
        }
        val uri = activity.shareUri
        if (uri == null) {
            CustomDialogBuilder(activity).setOnPositiveListener(ErrorDialogListener(activity))
                .showDialog("", "Error loading image")
            return
        }
        val intent = activity.intent ?: return
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra("arg_article_title"))
            .putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("arg_article_link"))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
