package unnamed;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of onboarding_choose_language: the language list, the hint, the next button and the
 * title.
 */
public final class FragmentChooseLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentArticleBinding recyclerBinding;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleView;

  public FragmentChooseLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentArticleBinding recyclerBinding, @NonNull TextView hintView,
      @NonNull Button nextButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.recyclerBinding = recyclerBinding;
    this.hintView = hintView;
    this.nextButton = nextButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
