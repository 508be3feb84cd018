package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The account section of settings_fragment (its title, the sign-in buttons and the account pages).
 */
public final class AccountSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accountSectionTitle;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView passwordButton;

  @NonNull
  public final TextView personalizeButton;

  @NonNull
  public final TextView profileButton;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final LinearLayout accountSettingsLayout;

  public AccountSectionBinding(@NonNull View rootView, @NonNull TextView accountSectionTitle,
      @NonNull TextView loginButton, @NonNull TextView logoutButton, @NonNull TextView passwordButton,
      @NonNull TextView personalizeButton, @NonNull TextView profileButton,
      @NonNull TextView registerButton, @NonNull LinearLayout accountSettingsLayout) {
    this.rootView = rootView;
    this.accountSectionTitle = accountSectionTitle;
    this.loginButton = loginButton;
    this.logoutButton = logoutButton;
    this.passwordButton = passwordButton;
    this.personalizeButton = personalizeButton;
    this.profileButton = profileButton;
    this.registerButton = registerButton;
    this.accountSettingsLayout = accountSettingsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
