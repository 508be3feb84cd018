package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensatix.editorial.R;

/** Binding of the included tabs and pager (included_view_pager). */
public final class IncludedViewPagerBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TabLayout tablayout;
   public final ViewPager viewPager;

   private IncludedViewPagerBinding(LinearLayout rootView, TabLayout tablayout, ViewPager viewPager) {
      this.rootView = rootView;
      this.tablayout = tablayout;
      this.viewPager = viewPager;
   }

   public static IncludedViewPagerBinding bind(View view) {
      // id holds the view being looked up, so the exception names the first missing one.
      int id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(view, id);
      if (tablayout != null) {
         id = R.id.viewPager;
         ViewPager viewPager = ViewBindings.findChildViewById(view, id);
         if (viewPager != null) {
            return new IncludedViewPagerBinding((LinearLayout) view, tablayout, viewPager);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   public LinearLayout getRoot() {
      return rootView;
   }
}
