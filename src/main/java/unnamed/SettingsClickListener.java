/*
 * One click listener for three settings rows, chosen by clickType. 0 opens the night-mode settings
 * screen. 1 starts login through the fragment's login manager. Any other value opens the in-app
 * browser on the configured account_password link, titled with the password string, with screen
 * name "Password" and the disable-button flag set, and starts it through accountDeletionLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.zensatix.editorial.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
  public SettingsClickListener(SettingsFragment2 settingsFragment, int clickType) {
    this.clickType = clickType;
    this.owner = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.clickType) {
      case 0:
        {
          Fragment fragment = this.owner;
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          Activity activity = fragment.getActivity();
          // getActivity is null when the fragment is not attached; the click then does nothing.
          if (activity != null) {
            activity.startActivity(
                new Intent(activity, NightModeSettingActivity.class));
          }
          return;
        }
      case 1:
        {
          SettingsFragment2 settingsFragment = this.owner;
          Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
          settingsFragment.getLoginManager().launchLogin(settingsFragment);
          return;
        }
      default:
        {
          SettingsFragment2 settingsFragment = this.owner;
          Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
          Intent intent =
              new Intent(
                  settingsFragment.getActivity(), ZensatixInAppBrowserActivity.class);
          String accountPasswordUrl =
              settingsFragment.getUserConfigHelper().getLinkUrl("account_password");
          intent.putExtra("ARG_URL", accountPasswordUrl);
          intent.putExtra("ARG_TITLE", settingsFragment.getResources().getString(R.string.password));
          intent.putExtra("ARG_SCREEN_NAME", "Password");
          intent.putExtra("ARG_DISABLE_BUTTON", true);
          ActivityResultLauncher<Intent> activityResultLauncher =
              settingsFragment.accountDeletionLauncher;
          // The launcher is a late-initialized property; unset,
          // throwUninitializedPropertyAccessException throws before the launch.
          if (activityResultLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountDeletionLauncher");
            throw null;
          }
          activityResultLauncher.launch(intent, null);
        }
    }
  }

  public final int clickType;

  public final SettingsFragment2 owner;
}
