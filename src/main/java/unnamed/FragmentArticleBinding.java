package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout whose root is a plain RecyclerView (the onboarding language list).
 */
public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentArticleBinding(@NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recyclerView;
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    return new FragmentArticleBinding((RecyclerView) rootView);
  }
}
