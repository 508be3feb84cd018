package unnamed

import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.pages.articlePage.ArticleActivity

class ArticlePageChangeListener(val activity: ArticleActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Only c reaches the activity; onPageScrolled and b do nothing.
     */
    override fun c(position: Int) { activity.onPageChanged(position) }
    override fun b(value: Int) {}
}
