package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One class serves two layouts; variant records which one: 0 is a section of the feature banner
 * (its views are looked up by id), 1 is a widget break's product card.
 */
public final class TopicsBinding implements ViewBinding {
   public final int variant;
   public final View rootView;
   public final Object productImage;
   public final TextView brandsText;
   public final Object productName;
   public final Object productPrice;

   public TopicsBinding(ConstraintLayout rootView, AppCompatImageView productImage, TextView productBrands,
                        TextView productName, TextView productPrice) {
      this.variant = 1;
      this.rootView = rootView;
      this.productImage = productImage;
      this.brandsText = productBrands;
      this.productName = productName;
      this.productPrice = productPrice;
   }

   private TopicsBinding(View rootView) {
      this.variant = 0;
      this.rootView = rootView;
      this.productImage = null;
      this.brandsText = null;
      this.productName = null;
      this.productPrice = null;
   }

   public static TopicsBinding bind(View view) {
      return new TopicsBinding(view);
   }

   public View getRoot() {
      return rootView;
   }
}
