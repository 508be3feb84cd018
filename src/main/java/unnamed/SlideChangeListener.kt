package unnamed

import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.ZoomedImageActivity

/**
 * Follows the zoomed gallery's pages: the page index, its captions and the zero-based position shown.
 */
class SlideChangeListener(private val activity: ZoomedImageActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.pageIndex = position
        activity.showCaptions(position)
        activity.binding.priceView.text = position.toString()
    }
}
