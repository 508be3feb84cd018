package unnamed;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the category list's layout (category_list_fragment): a frame holding the basic list.
 */
public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentArticleBinding recyclerBinding;

  public FragmentCategoryListBinding(@NonNull FrameLayout rootView, @NonNull FragmentArticleBinding recyclerBinding) {
    this.rootView = rootView;
    this.recyclerBinding = recyclerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
