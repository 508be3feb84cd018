package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zensatix.editorial.R;

/**
 * Binding of splash_onboarding: the onboarding pager and its page indicators.
 */
public final class SplashOnboardingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout onboardingView;

  @NonNull
  public final ViewPager onboardingViewpager;

  @NonNull
  public final LinearLayout indicatorLayout;

  private SplashOnboardingBinding(@NonNull RelativeLayout onboardingView,
      @NonNull ViewPager onboardingViewpager, @NonNull LinearLayout indicatorLayout) {
    this.onboardingView = onboardingView;
    this.onboardingViewpager = onboardingViewpager;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return onboardingView;
  }

  @NonNull
  public static SplashOnboardingBinding bind(@NonNull View rootView) {
    int id = R.id.onboardingViewpager;
    ViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
    if (onboardingViewpager != null) {
      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout != null) {
        return new SplashOnboardingBinding((RelativeLayout) rootView, onboardingViewpager,
            indicatorLayout);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
