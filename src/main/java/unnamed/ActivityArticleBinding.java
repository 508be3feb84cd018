package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * Binding of activity_article: the toolbar with its share, comment and bookmark actions, the
 * article content and the box a video goes to in full screen.
 */
public final class ActivityArticleBinding implements ViewBinding {
   private final FrameLayout rootView;
   public final FrameLayout container;
   public final Toolbar toolbar;
   public final ImageView share;
   public final LinearLayout comment;
   public final TextView commentCount;
   public final ImageView bookmark;
   public final ArticleContentBinding content;
   public final FrameLayout videoPlayerFullscreen;

   private ActivityArticleBinding(FrameLayout rootView) {
      this.rootView = rootView;
      container = rootView;
      toolbar = find(rootView, R.id.toolbar);
      share = find(rootView, R.id.share);
      comment = find(rootView, R.id.comment);
      commentCount = find(rootView, R.id.commentCount);
      bookmark = find(rootView, R.id.bookmark);
      content = ArticleContentBinding.bind(find(rootView, R.id.content));
      videoPlayerFullscreen = find(rootView, R.id.videoPlayerFullscreen);
   }

   public static ActivityArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_article, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return new ActivityArticleBinding((FrameLayout)view);
   }

   /**
    * The child with this id; a missing one throws, naming the id.
    */
   @SuppressWarnings("unchecked")
   static <T extends View> T find(View view, int id) {
      View child = ViewBindings.findChildViewById(view, id);
      if (child == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return (T)child;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }
}
