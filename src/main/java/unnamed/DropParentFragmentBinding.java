package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of drop_parent_fragment as the newer drop search page (DropSearchFragment) reads it: the
 * refine button, the included tabs and pager, and the included toolbar.
 */
public final class DropParentFragmentBinding implements ViewBinding {
   public final CoordinatorLayout rootView;
   public final FloatingActionButton dropRefineButton;
   public final IncludedViewPagerBinding incViewPager;
   public final HomeToolbarBinding toolbar;

   public DropParentFragmentBinding(CoordinatorLayout rootView, FloatingActionButton dropRefineButton,
         IncludedViewPagerBinding incViewPager, HomeToolbarBinding toolbar) {
      this.rootView = rootView;
      this.dropRefineButton = dropRefineButton;
      this.incViewPager = incViewPager;
      this.toolbar = toolbar;
   }

   public CoordinatorLayout getRoot() {
      return rootView;
   }
}
