package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zensatix.editorial.R;

/**
 * Binding of tradingpost_products_fragment: the product grid under pull-to-refresh, the loading
 * and load-more indicators, and the refine and reset buttons.
 */
public final class TradingPostProductsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Callback3 content;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ExtendedFloatingActionButton floatingButton;

  @NonNull
  public final ExtendedFloatingActionButton filterButton;

  private TradingPostProductsBinding(@NonNull RelativeLayout rootView, @NonNull Callback3 content,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ProgressBar loadingView,
      @NonNull ProgressBar loadMoreView, @NonNull ExtendedFloatingActionButton floatingButton,
      @NonNull ExtendedFloatingActionButton filterButton) {
    this.rootView = rootView;
    this.content = content;
    this.swipeRefresh = swipeRefresh;
    this.loadingView = loadingView;
    this.loadMoreView = loadMoreView;
    this.floatingButton = floatingButton;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingPostProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tradingpost_products_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TradingPostProductsBinding((RelativeLayout) root,
        Callback3.bind(root.findViewById(R.id.content)),
        root.findViewById(R.id.swipeRefresh),
        root.findViewById(R.id.loadingView),
        root.findViewById(R.id.loadMoreView),
        root.findViewById(R.id.floatingButton),
        root.findViewById(R.id.filterButton));
  }
}
