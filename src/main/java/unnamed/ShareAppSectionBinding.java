package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The share-the-app section of settings_fragment: the container its buttons are added to.
 */
public final class ShareAppSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout shareAppButtonsContainer;

  public ShareAppSectionBinding(@NonNull View rootView, @NonNull LinearLayout shareAppButtonsContainer) {
    this.rootView = rootView;
    this.shareAppButtonsContainer = shareAppButtonsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
