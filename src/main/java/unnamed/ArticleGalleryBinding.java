package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.editorial.R;

/**
 * Binding of article_gallery: the pager of an article's images and its arrows.
 */
public final class ArticleGalleryBinding implements ViewBinding {
   public final FrameLayout root;
   public final ViewPager pager;
   public final ImageView previous;
   public final ImageView next;

   private ArticleGalleryBinding(FrameLayout root, ViewPager pager, ImageView previous, ImageView next) {
      this.root = root;
      this.pager = pager;
      this.previous = previous;
      this.next = next;
   }

   public static ArticleGalleryBinding bind(View view) {
      return new ArticleGalleryBinding((FrameLayout)view, ActivityArticleBinding.find(view, R.id.pager),
            ActivityArticleBinding.find(view, R.id.previous), ActivityArticleBinding.find(view, R.id.next));
   }

   @Override
   public FrameLayout getRoot() {
      return root;
   }
}
