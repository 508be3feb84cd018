/*
 * Forwards every scroll change in the observed view tree to the wrapped AndroidComposeView by
 * calling its V method.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ViewScrollListener implements ViewTreeObserver.OnScrollChangedListener {
   public final AndroidComposeView view;

   @Override
   public final void onScrollChanged() {
      AndroidComposeView composeView = this.view;
      AndroidComposeView.a_2 companion = AndroidComposeView.a_6;
      // The view goes to u72.g with the label "this$0" before V is called.
      u72.g(composeView, "this$0");
      composeView.V();
   }

   public ViewScrollListener(AndroidComposeView view) {
      this.view = view;
   }
}
