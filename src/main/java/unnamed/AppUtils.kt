package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.CommentActivity
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin

/** Screen helpers of the article page: device size, toolbar insets and where links open. */
object AppUtils {

    @JvmStatic
    fun isTablet(context: Context?): Boolean = context != null && HBUtil.isTablet(context)

    /** Keeps the toolbar below the status bar. */
    @JvmStatic
    fun adjustToolbar(activity: Activity, toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(toolbar)
    }

    /** The comment thread is a web page (the article's comment plugin's embed link), shown by the comment screen. */
    @JvmStatic
    fun openComments(url: String, context: Context, userAgent: String) {
        val plugin = CommentPlugin().apply { embedLink = url }
        context.startActivity(Intent(context, CommentActivity::class.java).putExtra("arg_comment_plugin", plugin))
    }

    /** A tag, category or search page of the site, resolved by the generic screen. */
    @JvmStatic
    fun openInternalLink(url: String, context: Context, isDrop: Boolean) {
        val intent = Intent(context, GenericResponseActivity::class.java).putExtra("ARG_URL", url)
        if (isDrop) intent.putExtra("ARG_DROP", true)
        context.startActivity(intent)
    }

    /** Hands a link with a scheme other than http(s) to the app that handles it. */
    @JvmStatic
    fun openExternalLink(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
