package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of settings_fragment: the toolbar over the scrolling settings page. SettingsFragment2
 * looks the views up itself and builds this binding from them.
 */
public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final ScrollView settingsScrollview;

  public SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull HomeToolbarBinding homeToolbar,
      @NonNull ScrollView settingsScrollview) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.settingsScrollview = settingsScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
