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

/** Binding of where_to_buy, the newer where-to-buy pages (WhereToBuyFragment, WhereToBuyFragment2). */
public final class WhereToBuyBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final ImageView closeButton;
   public final View divider;
   public final ConstraintLayout headerLayout;
   public final ImageView logoView;
   public final Callback3 recyclerContainer;
   public final TextView subtitleView;
   public final TextView titleView;

   private WhereToBuyBinding(LinearLayout rootView, ImageView closeButton, View divider, ConstraintLayout headerLayout,
         ImageView logoView, Callback3 recyclerContainer, TextView subtitleView, TextView titleView) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.divider = divider;
      this.headerLayout = headerLayout;
      this.logoView = logoView;
      this.recyclerContainer = recyclerContainer;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
   }

   public LinearLayout getRoot() {
      return rootView;
   }

   public static WhereToBuyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.where_to_buy, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      ImageView closeButton = ViewBindings.findChildViewById(root, R.id.closeButton);
      View divider = ViewBindings.findChildViewById(root, R.id.divider);
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, R.id.headerLayout);
      ImageView logoView = ViewBindings.findChildViewById(root, R.id.logoView);
      View recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerContainer);
      TextView subtitleView = ViewBindings.findChildViewById(root, R.id.subtitleView);
      TextView titleView = ViewBindings.findChildViewById(root, R.id.titleView);
      return new WhereToBuyBinding((LinearLayout) root, closeButton, divider, headerLayout, logoView,
            Callback3.bind(recyclerView), subtitleView, titleView);
   }
}
