package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.zensatix.editorial.R;

/**
 * One listener for three settings rows, chosen by clickType: 0 stores the compact-layout switch,
 * 1 opens the system notification settings, any other value opens the account profile page.
 */
public final class SettingsOptionListener implements View.OnClickListener {
  public SettingsOptionListener(SettingsFragment2 settingsFragment, int clickType) {
    this.clickType = clickType;
    this.owner = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      case 0:
        // The clicked view is the switch itself; its new state is the stored setting.
        owner.getUserConfigHelper().setCompactLayout(((SwitchCompat) view).isChecked());
        return;
      case 1:
        owner.openNotificationSettings();
        return;
      default:
        {
          Activity activity = owner.getActivity();
          if (activity == null) {
            return;
          }
          // Same page form as the password row: the profile URL in the in-app browser, its
          // result returning to the fragment through accountDeletionLauncher.
          Intent intent = new Intent(activity, ZensatixInAppBrowserActivity.class);
          intent.putExtra("ARG_URL", owner.getUserConfigHelper().getLinkUrl("account_profile"));
          intent.putExtra("ARG_TITLE", owner.getResources().getString(R.string.profile));
          intent.putExtra("ARG_SCREEN_NAME", "Profile");
          intent.putExtra("ARG_DISABLE_BUTTON", true);
          owner.accountDeletionLauncher.launch(intent);
        }
    }
  }

  public final int clickType;

  public final SettingsFragment2 owner;
}
