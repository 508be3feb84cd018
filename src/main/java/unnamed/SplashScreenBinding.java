package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * Binding of splash_screen: the logo over its background, and the onboarding pager included above.
 */
public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final SplashOnboardingBinding onboarding;

  private SplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splash,
      @NonNull SplashOnboardingBinding onboarding) {
    this.rootView = rootView;
    this.background = rootView;
    this.splash = splash;
    this.onboarding = onboarding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    int id = R.id.splash;
    ImageView splash = ViewBindings.findChildViewById(rootView, id);
    if (splash != null) {
      id = R.id.onboarding;
      View onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding != null) {
        return new SplashScreenBinding((RelativeLayout) rootView, splash,
            SplashOnboardingBinding.bind(onboarding));
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
