package unnamed;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of cate_host_fragment: the error panel, the container of the category's list or tabs
 * and the loading circle.
 */
public final class CateHostFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RelativeLayout loadingCircleLayout;

  @NonNull
  public final ProgressBar loadingCircle;

  public CateHostFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RelativeLayout loadingCircleLayout,
      @NonNull ProgressBar loadingCircle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.fragmentContainer = fragmentContainer;
    this.loadingCircleLayout = loadingCircleLayout;
    this.loadingCircle = loadingCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
