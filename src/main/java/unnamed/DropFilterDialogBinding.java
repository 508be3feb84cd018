package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of drop_filter_dialog as TradingPostRefineDialog looks its views up: the toolbar with
 * back, title, reset and close, the container of the refine pages and the done button.
 */
public final class DropFilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView headerTitle;

  public DropFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton doneButton,
      @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView resetButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
