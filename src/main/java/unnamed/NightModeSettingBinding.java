package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * Binding of night_mode_setting: the toolbar and the four theme choices.
 */
public final class NightModeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final RadioGroup themeRadioGroup;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  private NightModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull HomeToolbarBinding homeToolbar, @NonNull RadioGroup themeRadioGroup,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull RadioButton thirdRadioButton, @NonNull RadioButton fourthRadioButton) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.themeRadioGroup = themeRadioGroup;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.night_mode_setting, null, false);
    int[] ids = {R.id.homeToolbar, R.id.themeRadioGroup, R.id.firstRadioButton,
        R.id.secondRadioButton, R.id.thirdRadioButton, R.id.fourthRadioButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException(
            "Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new NightModeSettingBinding((LinearLayout) root, HomeToolbarBinding.bind(views[0]),
        (RadioGroup) views[1], (RadioButton) views[2], (RadioButton) views[3],
        (RadioButton) views[4], (RadioButton) views[5]);
  }
}
