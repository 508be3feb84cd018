package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The support and disclaimer section of settings_fragment: contact and web-link buttons, the
 * privacy-setting entry and the app version.
 */
public final class SupportSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView appVersionLabel;

  @NonNull
  public final LinearLayout contactButtonsContainer;

  @NonNull
  public final LinearLayout dynamicWebButtonsContainer;

  @NonNull
  public final TextView privacySettingButton;

  @NonNull
  public final TextView settingMenuSectionTitle;

  public SupportSectionBinding(@NonNull View rootView, @NonNull TextView appVersionLabel,
      @NonNull LinearLayout contactButtonsContainer, @NonNull LinearLayout dynamicWebButtonsContainer,
      @NonNull TextView privacySettingButton, @NonNull TextView settingMenuSectionTitle) {
    this.rootView = rootView;
    this.appVersionLabel = appVersionLabel;
    this.contactButtonsContainer = contactButtonsContainer;
    this.dynamicWebButtonsContainer = dynamicWebButtonsContainer;
    this.privacySettingButton = privacySettingButton;
    this.settingMenuSectionTitle = settingMenuSectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
