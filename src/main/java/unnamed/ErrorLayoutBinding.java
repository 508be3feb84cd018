package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * Binding of the error panel (feed_error): the panel, its message and its retry button.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retry;

  private ErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText, @NonNull Button retry) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.errorText;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText != null) {
      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry != null) {
        return new ErrorLayoutBinding((ConstraintLayout) rootView, errorText, retry);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
