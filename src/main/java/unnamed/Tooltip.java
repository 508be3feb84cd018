/*
 * Builds a floating message view and the window parameters for showing it as a sub-panel of the
 * app window, and removes the view from the window again in dismiss. The window is marked neither
 * focusable nor touchable, so input goes to the windows beneath it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zensatix.sdk.R;

public class Tooltip {
  public final Context context;
  public final TextView messageView;
  public final View view;
  public final Rect bounds = new Rect();
  public final int[] anchorLocation = new int[2];
  public final int[] windowLocation = new int[2];

  public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

  public Tooltip(Context context) {
    this.context = context;

    // Inflated with no parent, so the window parameters below set the size rather than the
    // layout's root parameters.
    view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
    messageView = (TextView) view.findViewById(R.id.message);

    layoutParams.setTitle(Tooltip.class.getSimpleName());
    layoutParams.packageName = context.getPackageName();
    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
    layoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
  }

  public void dismiss() {
    // No parent means the view is not in a window. Returning here keeps WindowManager.removeView
    // from throwing for a view it does not hold.
    if (view.getParent() == null) {
      return;
    }

    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    manager.removeView(view);
  }
}
