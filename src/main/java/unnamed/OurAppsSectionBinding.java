package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The "our apps" section of settings_fragment: its title and the list the app rows are added to.
 */
public final class OurAppsSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout listContainer;

  public OurAppsSectionBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
