package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatia.editorial.adInterstitual.CustomAdLayout;
import com.zensatix.editorial.R;

/**
 * The views of article_fragment_content, the body of the article page in SingleArticleFragment.
 */
public final class ArticleFragmentBinding implements ViewBinding {
   public final NestedScrollView scrollView;
   public final ImageView thumbnail;
   public final ArticleGalleryBinding imageGallery;
   public final WebView videoPlayer;
   public final TextView title;
   public final TextView category;
   public final TextView date;
   public final LinearLayout authorContainer;
   public final TextView author;
   public final TextView presentedBy;
   public final ImageView hypesIcon;
   public final TextView hypes;
   public final ImageView commentIcon;
   public final TextView commentCount;
   public final TextView excerpt;
   public final LinearLayout sourceContainer;
   public final TextView sourceLink;
   public final CustomAdLayout adLayout;
   public final WebView webView;
   public final LinearLayout credentialsContainer;
   public final LinearLayout articleWidgetContainer;
   public final RecyclerView articleWidgetRecycler;
   public final LinearLayout relatedContainer;
   public final TextView relatedHeader;
   public final RecyclerView relatedRecycler;

   private ArticleFragmentBinding(NestedScrollView view) {
      scrollView = view;
      thumbnail = ActivityArticleBinding.find(view, R.id.thumbnail);
      imageGallery = ArticleGalleryBinding.bind(ActivityArticleBinding.find(view, R.id.imageGallery));
      videoPlayer = ActivityArticleBinding.find(view, R.id.videoPlayer);
      title = ActivityArticleBinding.find(view, R.id.title);
      category = ActivityArticleBinding.find(view, R.id.category);
      date = ActivityArticleBinding.find(view, R.id.date);
      authorContainer = ActivityArticleBinding.find(view, R.id.authorContainer);
      author = ActivityArticleBinding.find(view, R.id.author);
      presentedBy = ActivityArticleBinding.find(view, R.id.presentedBy);
      hypesIcon = ActivityArticleBinding.find(view, R.id.hypesIcon);
      hypes = ActivityArticleBinding.find(view, R.id.hypes);
      commentIcon = ActivityArticleBinding.find(view, R.id.commentIcon);
      commentCount = ActivityArticleBinding.find(view, R.id.commentCount);
      excerpt = ActivityArticleBinding.find(view, R.id.excerpt);
      sourceContainer = ActivityArticleBinding.find(view, R.id.sourceContainer);
      sourceLink = ActivityArticleBinding.find(view, R.id.sourceLink);
      adLayout = ActivityArticleBinding.find(view, R.id.adLayout);
      webView = ActivityArticleBinding.find(view, R.id.webView);
      credentialsContainer = ActivityArticleBinding.find(view, R.id.credentialsContainer);
      articleWidgetContainer = ActivityArticleBinding.find(view, R.id.articleWidgetContainer);
      articleWidgetRecycler = ActivityArticleBinding.find(view, R.id.articleWidgetRecycler);
      relatedContainer = ActivityArticleBinding.find(view, R.id.relatedContainer);
      relatedHeader = ActivityArticleBinding.find(view, R.id.relatedHeader);
      relatedRecycler = ActivityArticleBinding.find(view, R.id.relatedRecycler);
   }

   public static ArticleFragmentBinding bind(View view) {
      return new ArticleFragmentBinding((NestedScrollView)view);
   }

   @Override
   public NestedScrollView getRoot() {
      return scrollView;
   }
}
