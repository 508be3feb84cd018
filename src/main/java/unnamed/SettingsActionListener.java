package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * One listener for three settings rows, chosen by clickType: 0 shows the consent choices, 1 starts
 * sign-up, any other value logs out.
 */
public final class SettingsActionListener implements View.OnClickListener {
  public SettingsActionListener(SettingsFragment2 settingsFragment, int clickType) {
    this.clickType = clickType;
    this.owner = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      case 0:
        {
          Activity activity = owner.getActivity();
          if (activity != null) {
            owner.getMOneTrustManager().setupUI(activity, 1);
          }
          return;
        }
      case 1:
        owner.getLoginManager().launchSignUp(owner);
        return;
      default:
        owner.logOut();
    }
  }

  public final int clickType;

  public final SettingsFragment2 owner;
}
