/*
 * A view binding for a screen with a swipe-to-refresh layout. It groups the root layout with a
 * presenter binding, a callback, an error layout and the refresh container, and getRoot exposes
 * the root view as ViewBinding requires.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ScreenHolder implements ViewBinding {
   public final RelativeLayout rootView;
   public final GenericResponseBinding presenter;
   public final Callback3 listener;
   public final RelativeLayout errorView;
   public final SwipeRefreshLayout refreshLayout;

   public ScreenHolder(RelativeLayout rootView, GenericResponseBinding presenter, Callback3 listener, RelativeLayout errorView, ProgressBar loadingBar, SwipeRefreshLayout refreshLayout) {
      this.rootView = rootView;
      this.presenter = presenter;
      this.listener = listener;
      this.errorView = errorView;
      this.refreshLayout = refreshLayout;
   }

   /**
    * Returns the same RelativeLayout passed in as rootView.
    */
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
