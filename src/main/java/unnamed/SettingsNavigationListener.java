package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallatia.editorial.YourFeedAction;
import com.tallatia.editorial.utils.RegionListActivity;

/**
 * One listener for two settings rows, chosen by clickType: 0 opens the region list, any other
 * value personalises the feed.
 */
public final class SettingsNavigationListener implements View.OnClickListener {
  public SettingsNavigationListener(SettingsFragment2 settingsFragment, int clickType) {
    this.clickType = clickType;
    this.owner = settingsFragment;
  }

  @Override
  public final void onClick(View view) {
    Activity activity = owner.getActivity();
    // No activity means the fragment is detached, and the click is ignored.
    if (activity == null) {
      return;
    }
    if (this.clickType == 0) {
      // The region list answers through settingsLauncher, whose callback applies a new region.
      owner.settingsLauncher.launch(new Intent(activity, RegionListActivity.class));
    } else if (owner.getUserConfigHelper().hasJwt()) {
      // Signed-in users get the topic picker of their feed; others are asked to sign in first.
      owner.personalize();
    } else {
      owner.getLoginManager().launchLogin(owner);
    }
  }

  public final int clickType;

  public final SettingsFragment2 owner;
}
