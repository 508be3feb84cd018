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
 * Binding of activity_configuration: the toolbar and the widget's two theme choices.
 */
public final class ActivityConfigurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeToolbarBinding homeToolbar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton darkRadioButton;

  @NonNull
  public final RadioButton lightRadioButton;

  private ActivityConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull HomeToolbarBinding homeToolbar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton darkRadioButton, @NonNull RadioButton lightRadioButton) {
    this.rootView = rootView;
    this.homeToolbar = homeToolbar;
    this.radioGroup = radioGroup;
    this.darkRadioButton = darkRadioButton;
    this.lightRadioButton = lightRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_configuration, null, false);
    int[] ids = {R.id.homeToolbar, R.id.radioGroup, R.id.darkRadioButton, R.id.lightRadioButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException(
            "Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityConfigurationBinding((LinearLayout) root, HomeToolbarBinding.bind(views[0]),
        (RadioGroup) views[1], (RadioButton) views[2], (RadioButton) views[3]);
  }
}
