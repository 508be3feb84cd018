package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zensatix.editorial.R;

/**
 * Binding of article_content, the scrolling body of the article page. Its root is the scroll view.
 */
public final class ArticleContentBinding implements ViewBinding {
   public final NestedScrollView scrollView;
   public final ImageView thumbnail;
   public final ArticleGalleryBinding gallery;
   public final WebView player;
   public final TextView title;
   public final TextView date;
   public final WebView body;
   public final LinearLayout credentialsContainer;
   public final LinearLayout widgetBreaksContainer;
   public final RecyclerView widgetBreaksList;
   public final TextView relatedArticlesHeader;
   public final RecyclerView relatedArticles;

   private ArticleContentBinding(View view) {
      scrollView = (NestedScrollView)view;
      thumbnail = ActivityArticleBinding.find(view, R.id.thumbnail);
      gallery = ArticleGalleryBinding.bind(ActivityArticleBinding.find(view, R.id.gallery));
      player = ActivityArticleBinding.find(view, R.id.player);
      title = ActivityArticleBinding.find(view, R.id.title);
      date = ActivityArticleBinding.find(view, R.id.date);
      body = ActivityArticleBinding.find(view, R.id.body);
      credentialsContainer = ActivityArticleBinding.find(view, R.id.credentialsContainer);
      widgetBreaksContainer = ActivityArticleBinding.find(view, R.id.widgetBreaksContainer);
      widgetBreaksList = ActivityArticleBinding.find(view, R.id.widgetBreaksList);
      relatedArticlesHeader = ActivityArticleBinding.find(view, R.id.relatedArticlesHeader);
      relatedArticles = ActivityArticleBinding.find(view, R.id.relatedArticles);
   }

   public static ArticleContentBinding bind(View view) {
      return new ArticleContentBinding(view);
   }

   @Override
   public NestedScrollView getRoot() {
      return scrollView;
   }
}
