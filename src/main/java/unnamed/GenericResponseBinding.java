/*
 * One binding class serves several layouts, with variant recording which one was bound. bind()
 * wraps a constraint layout that has an error text and retry button as variant 0. inflate() builds
 * the generic response activity layout with its fragment container, loading layout and progress
 * bar as variant 1, and the four-view constructor marks variant 4. The view fields are typed
 * Object because what they hold depends on the variant, so callers must cast according to variant.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

public final class GenericResponseBinding implements ViewBinding {
   // Which layout this binding holds
   public final int variant;
   public final Object rootView;
   public final Object firstView;
   public final Object secondView;
   public final Object thirdView;

   public GenericResponseBinding(ViewGroup rootView, ViewGroup firstView, View secondView, View thirdView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }

   public static GenericResponseBinding bind(View view) {
      ConstraintLayout layout = (ConstraintLayout)view;
      // id always names the view currently being looked up, so the exception below reports the
      // first child that was not found.
      int id = R.id.errorText;
      TextView errorText = (TextView)ViewBindings.findChildViewById(view, R.id.errorText);
      if (errorText != null) {
         id = R.id.retry;
         Button retry = (Button)ViewBindings.findChildViewById(view, R.id.retry);
         if (retry != null) {
            return new GenericResponseBinding(layout, layout, errorText, retry, 0);
         }
      }

      // Reached when either child is missing; a missing retry button reports the retry ID because
      // id was updated before that lookup.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static GenericResponseBinding inflate(LayoutInflater inflater) {
      // The layout is inflated with no parent and not attached, and its root is later cast to
      // RelativeLayout.
      View view = inflater.inflate(R.layout.generic_response_activity, null, false);
      int id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView)ViewBindings.findChildViewById(view, R.id.fragmentContainer);
      if (fragmentContainer != null) {
         id = R.id.loadingCircleLayout;
         RelativeLayout loadingCircleLayout = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.loadingCircleLayout);
         if (loadingCircleLayout != null) {
            id = R.id.lylib_ui_loading_circle;
            ProgressBar loadingCircle = (ProgressBar)ViewBindings.findChildViewById(view, R.id.lylib_ui_loading_circle);
            if (loadingCircle != null) {
               // Here the root, the fragment container, the loading layout and the progress bar
               // become rootView, firstView, secondView and thirdView in that order.
               return new GenericResponseBinding((RelativeLayout)view, fragmentContainer, loadingCircleLayout, loadingCircle, 1);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public View getRoot() {
      // Variant 1 casts the root to RelativeLayout; variants 0 and 4 return it as a plain View.
      switch (this.variant) {
         case 1:
            return (RelativeLayout)this.rootView;
         default:
            return (View)this.rootView;
      }
   }

   /**
    * Unlike the parameter order, thirdView gets the RelativeLayout and secondView the TextView.
    */
   public GenericResponseBinding(ConstraintLayout rootView, AppCompatImageView firstView, RelativeLayout thirdView, TextView secondView) {
      this.variant = 4;
      this.rootView = rootView;
      this.firstView = firstView;
      this.thirdView = thirdView;
      this.secondView = secondView;
   }
}
