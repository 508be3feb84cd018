package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of generic_list_tabbed_fragment, as GenericListTabbedFragment binds them.
 */
public final class TabbedFragmentBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final TextView activityToolbarTitle;
   public final RelativeLayout loadingCircleLayout;
   public final ProgressBar loadingCircle;
   public final TabLayout tablayout;
   public final Toolbar toolbar;
   public final ViewPager viewpager;

   public TabbedFragmentBinding(RelativeLayout rootView, TextView activityToolbarTitle, RelativeLayout loadingCircleLayout, ProgressBar loadingCircle, TabLayout tablayout, Toolbar toolbar, ViewPager viewpager) {
      this.rootView = rootView;
      this.activityToolbarTitle = activityToolbarTitle;
      this.loadingCircleLayout = loadingCircleLayout;
      this.loadingCircle = loadingCircle;
      this.tablayout = tablayout;
      this.toolbar = toolbar;
      this.viewpager = viewpager;
   }

   public View getRoot() {
      return rootView;
   }
}
