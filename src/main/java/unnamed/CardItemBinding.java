/*
 * Holds the views of a card layout, namely its root, title, subtitle, date, price, rating and
 * action button, as final fields. The root layout is exposed through `ViewBinding.getRoot`.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

final public class CardItemBinding implements ViewBinding {
   final public Button actionButton;
   final public TextView dateView;
   final public TextView priceView;
   final public RelativeLayout rootView;
   final public TextView subtitleView;
   final public TextView titleView;
   final public TextView ratingView;

   /**
    * Of the ten arguments, only the root, the five text views and the button are stored in fields.
    */
   public CardItemBinding(RelativeLayout root, TextView title, LinearLayout bottom, TextView subtitle, ImageView thumbnail, ImageView secondThumbnail, TextView date, Button action, TextView price, TextView rating) {
      this.rootView = root;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.dateView = date;
      this.actionButton = action;
      this.priceView = price;
      this.ratingView = rating;
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }
}
