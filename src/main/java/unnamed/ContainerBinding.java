package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensatix.editorial.R;

/**
 * Binding of container_fragment: one container that is also the root.
 */
public final class ContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  private ContainerBinding(@NonNull FrameLayout container) {
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ContainerBinding((FrameLayout) root);
  }
}
