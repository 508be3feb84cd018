/*
 * View binding that holds direct references to a gallery layout's views: the root layout, an inner
 * container, the article pager and the left and right arrow images. getRoot returns the root
 * layout as the binding's root view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.quarelix.android.common.views.ArticleGalleryViewPager;

public final class GalleryViewBinding implements ViewBinding
{
    /**
     * Kept private, so callers reach the root only through getRoot.
     */
    private final RelativeLayout rootLayout;
    public final RelativeLayout container;
    public final ArticleGalleryViewPager galleryPager;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    
    public GalleryViewBinding(final RelativeLayout rootLayout, final RelativeLayout container, final ArticleGalleryViewPager galleryPager, final ImageView leftArrow, final ImageView rightArrow) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.galleryPager = galleryPager;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
