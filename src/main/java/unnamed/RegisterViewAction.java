/*
 * Registers a view with ViewTracker under its lock. If a listener already exists, the view goes
 * straight to its session's trackView. Otherwise it is queued in pendingViews, at most once.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class RegisterViewAction extends LambdaBase implements Function0 {

  public RegisterViewAction(View view) {
    super(0);
    this.view = view;
  }

  @Override
  public final Object invoke() {
    Object lock = ViewTracker.lock;
    View view = this.view;
    synchronized (lock) {
      LifecycleErrorListener abstractEventManager =
          ViewTracker.listener;
      if (abstractEventManager != null) {
        Intrinsics.g(view, "view");
        abstractEventManager.session.trackView(view);
      } else {
        ArrayList collection =
            ViewTracker.pendingViews;
        boolean found = false;
        // Scans the queue for an entry whose referent equals this view, so repeated registrations
        // before a listener exists add only one entry.
        if (!(collection instanceof Collection)
            || !collection.isEmpty()) {
          Iterator iterator = collection.iterator();
          while (true) {
            if (!iterator.hasNext()) {
              break;
            }
            if (Intrinsics.areEqual(
                    ((WeakReference) iterator.next()).get(), view)) {
              found = true;
              break;
            }
          }
        }
        if (!found) {
          // A WeakReference lets a queued view still be garbage collected.
          ViewTracker.pendingViews.add(
              new WeakReference(view));
        }
      }
      return EmptyResult.INSTANCE;
    }
  }

  public final View view;
}
