package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the category tabs page (article_list_cate_tabbed_layout), under the names its fragment
 * reads: toolbar is the loading circle's layout, homeToolbarTitle the tabs and
 * homeToolbarTopRightIcon the pager.
 */
public final class ArticleListCateTabbedLayoutBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final RelativeLayout dragContentView;
   public final RelativeLayout toolbar;
   public final ProgressBar loadingCircle;
   public final TabLayout homeToolbarTitle;
   public final ViewPager homeToolbarTopRightIcon;

   public ArticleListCateTabbedLayoutBinding(RelativeLayout rootView, RelativeLayout dragContentView,
         RelativeLayout loadingCircleLayout, ProgressBar loadingCircle, TabLayout tabLayout, ViewPager viewPager) {
      this.rootView = rootView;
      this.dragContentView = dragContentView;
      this.toolbar = loadingCircleLayout;
      this.loadingCircle = loadingCircle;
      this.homeToolbarTitle = tabLayout;
      this.homeToolbarTopRightIcon = viewPager;
   }

   public View getRoot() {
      return rootView;
   }
}
