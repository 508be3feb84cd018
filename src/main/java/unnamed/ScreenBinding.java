package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zensatix.editorial.R;

/**
 * Binding of tradingpost_drops_fragment (TradingPostDropsFragment): the drops list under
 * pull-to-refresh with its empty text, the loading indicator, and the refine and reset buttons.
 */
public final class ScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Callback3 incBaseRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ExtendedFloatingActionButton dateButton;

  @NonNull
  public final ExtendedFloatingActionButton filterButton;

  private ScreenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Callback3 incBaseRecyclerView,
      @NonNull TextView emptyView, @NonNull ProgressBar loadingView,
      @NonNull ExtendedFloatingActionButton dateButton,
      @NonNull ExtendedFloatingActionButton filterButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.swipeRefresh = swipeRefresh;
    this.incBaseRecyclerView = incBaseRecyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.dateButton = dateButton;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tradingpost_drops_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ScreenBinding((RelativeLayout) root,
        root.findViewById(R.id.contentView),
        root.findViewById(R.id.swipeRefresh),
        Callback3.bind(root.findViewById(R.id.incBaseRecyclerView)),
        root.findViewById(R.id.emptyView),
        root.findViewById(R.id.loadingView),
        root.findViewById(R.id.dateButton),
        root.findViewById(R.id.filterButton));
  }
}
