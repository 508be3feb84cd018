package unnamed

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/** A tap on a gallery picture opens the gallery full screen at that picture. */
class GalleryImageClickListener(
    private val adapter: ArticleActivity.MediaGalleryAdapter,
    private val activity: ArticleActivity,
    private val position: Int,
    private val viewType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(
            Intent(activity, ZoomedImageActivity::class.java)
                .putExtra("arg_attachment_data", Gson().toJson(adapter.mediaList))
                .putExtra("ns_slide_position", position)
                .putExtra("arg_article_title", activity.currentArticle?.single_article_title)
        )
    }
}
