package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zensatix.editorial.R;

/**
 * The views of fragment_article, the article page that SingleArticleFragment shows; the page body
 * is articleFragment.
 */
public final class ArticleBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final FrameLayout contentLayout;
   public final Toolbar toolbar;
   public final ImageView shareButton;
   public final LinearLayout commentLayout;
   public final TextView commentCount;
   public final ImageView bookmarkButton;
   public final ArticleFragmentBinding articleFragment;
   public final ProgressBar loadingIndicator;
   public final FrameLayout videoPlayerFullscreen;

   private ArticleBinding(FrameLayout rootView) {
      this.rootView = rootView;
      contentLayout = rootView;
      toolbar = ActivityArticleBinding.find(rootView, R.id.toolbar);
      shareButton = ActivityArticleBinding.find(rootView, R.id.shareButton);
      commentLayout = ActivityArticleBinding.find(rootView, R.id.commentLayout);
      commentCount = ActivityArticleBinding.find(rootView, R.id.commentCount);
      bookmarkButton = ActivityArticleBinding.find(rootView, R.id.bookmarkButton);
      articleFragment = ArticleFragmentBinding.bind(ActivityArticleBinding.find(rootView, R.id.articleFragment));
      loadingIndicator = ActivityArticleBinding.find(rootView, R.id.loadingIndicator);
      videoPlayerFullscreen = ActivityArticleBinding.find(rootView, R.id.videoPlayerFullscreen);
   }

   public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_article, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return new ArticleBinding((FrameLayout)view);
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }
}
