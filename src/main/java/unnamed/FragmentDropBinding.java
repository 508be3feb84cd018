package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/** Binding of a widget break's drop card (widget_break_drops). */
public final class FragmentDropBinding implements ViewBinding {
   public final Object rootView;
   public final Object dropImage;
   public final Object titleText;
   public final Object releaseDateText;

   private FragmentDropBinding(ConstraintLayout rootView, ImageView dropImage, TextView titleText, TextView releaseDateText) {
      this.rootView = rootView;
      this.dropImage = dropImage;
      this.titleText = titleText;
      this.releaseDateText = releaseDateText;
   }

   public static FragmentDropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.widget_break_drops, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // id holds the view being looked up, so the exception names the first missing one.
      int id = R.id.imgDrop;
      ImageView dropImage = ViewBindings.findChildViewById(view, id);
      if (dropImage != null) {
         id = R.id.tvDropName;
         TextView titleText = ViewBindings.findChildViewById(view, id);
         if (titleText != null) {
            id = R.id.tvDropDate;
            TextView releaseDateText = ViewBindings.findChildViewById(view, id);
            if (releaseDateText != null) {
               return new FragmentDropBinding((ConstraintLayout) view, dropImage, titleText, releaseDateText);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public ConstraintLayout getRoot() {
      return (ConstraintLayout) rootView;
   }
}
