package unnamed

import android.view.WindowManager
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/** Hides the toolbar and the status bar while an article's video plays full screen. */
class FullscreenToggleListener(private val activity: ArticleActivity) : (Boolean) -> Unit {
    override fun invoke(fullscreen: Boolean) {
        if (fullscreen) {
            activity.supportActionBar?.hide()
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.supportActionBar?.show()
        }
    }
}
