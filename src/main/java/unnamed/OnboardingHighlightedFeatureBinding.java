package unnamed;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of onboarding_highlighted_feature: title, explanation, the Compose feature list and the
 * start button.
 */
public final class OnboardingHighlightedFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView highlightedFeatureExplain;

  @NonNull
  public final ComposeView highlightedFeatureItemContainer;

  @NonNull
  public final TextView highlightedFeatureTitle;

  @NonNull
  public final RelativeLayout onboardingView;

  @NonNull
  public final Button onboardingStartApp;

  public OnboardingHighlightedFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView highlightedFeatureExplain,
      @NonNull ComposeView highlightedFeatureItemContainer,
      @NonNull TextView highlightedFeatureTitle, @NonNull RelativeLayout onboardingView,
      @NonNull Button onboardingStartApp) {
    this.rootView = rootView;
    this.highlightedFeatureExplain = highlightedFeatureExplain;
    this.highlightedFeatureItemContainer = highlightedFeatureItemContainer;
    this.highlightedFeatureTitle = highlightedFeatureTitle;
    this.onboardingView = onboardingView;
    this.onboardingStartApp = onboardingStartApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
