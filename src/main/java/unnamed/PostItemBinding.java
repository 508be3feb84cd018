package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * One class serves two layouts; variant records which one: 1 is a widget break's post card
 * (widget_break_post: postImage, postTitle, the same title as tvPostName), 2 is the home page
 * (newsfeed_parent_fragment: incViewPager, toolbar).
 */
public final class PostItemBinding implements ViewBinding {
   public final int variant;
   public final Object rootView;
   public final Object incViewPager;
   public final Object toolbar;
   public final Object postImage;
   public final Object postTitle;
   public final TextView tvPostName;

   public PostItemBinding(LinearLayout rootView, IncludedViewPagerBinding incViewPager, HomeToolbarBinding toolbar, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.incViewPager = incViewPager;
      this.toolbar = toolbar;
      this.postImage = null;
      this.postTitle = null;
      this.tvPostName = null;
   }

   private PostItemBinding(ConstraintLayout rootView, ImageView postImage, TextView postTitle) {
      this.variant = 1;
      this.rootView = rootView;
      this.incViewPager = null;
      this.toolbar = null;
      this.postImage = postImage;
      this.postTitle = postTitle;
      this.tvPostName = postTitle;
   }

   public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.widget_break_post, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int id = R.id.postImage;
      ImageView postImage = ViewBindings.findChildViewById(view, id);
      if (postImage != null) {
         id = R.id.tvPostName;
         TextView postTitle = ViewBindings.findChildViewById(view, id);
         if (postTitle != null) {
            return new PostItemBinding((ConstraintLayout) view, postImage, postTitle);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public View getRoot() {
      return (View) this.rootView;
   }
}
