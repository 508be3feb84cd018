/*
 * Abstract fragment host typed by its host object E. It keeps the activity, which also serves as
 * the context, plus a new fragment manager and a Handler. The no-argument Handler binds to the
 * constructing thread's Looper, so construction needs a thread that has one. Subclasses supply
 * state dumping, the host object, the inflater, permission checks and options-menu invalidation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHost2<E> extends FragmentHostBase {
  public final Activity activity;
  public final androidx.fragment.app.FragmentManager fragmentManager;
  public final Handler handler;

  public FragmentHost2(FragmentActivity fragmentActivity) {
    Handler handler = new Handler();
    this.fragmentManager = new androidx.fragment.app.FragmentManager() {};
    this.activity = fragmentActivity;
    ViewFinder.checkNotNull(fragmentActivity, "context == null");
    this.context = fragmentActivity;
    this.handler = handler;
  }

  public abstract void dumpState(
      String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

  public abstract E getHost();

  public abstract LayoutInflater getLayoutInflater();

  public abstract boolean onHasPermission(String permission);

  public abstract void onSupportInvalidateOptionsMenu();

  public final Context context;
}
