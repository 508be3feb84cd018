/*
 * Connects a ViewPager to an ArticleActivity so that each time a page is selected, the activity
 * updates its gallery arrows for that page's position.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.pages.articlePage.ArticleActivity

class ArticlePageChangeListener(val activity: ArticleActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Only onPageSelected reaches the activity; onPageScrolled and onPageScrollStateChanged do nothing.
     */
    override fun onPageSelected(position: Int) { activity.updateGalleryArrows(position) }
    override fun onPageScrollStateChanged(value: Int) {}
}
