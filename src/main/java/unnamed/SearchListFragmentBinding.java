package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of search_list_fragment: the result list under pull-to-refresh, the empty view, the
 * error panel (feed_error) and the loading circle. SearchListFragment looks the views up itself.
 */
public final class SearchListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GenericResponseBinding errorLayout;

  @NonNull
  public final Callback3 baseRecyclerView;

  @NonNull
  public final RelativeLayout loadingCircleLayout;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final RelativeLayout noResult;

  @NonNull
  public final ImageView noResultIcon;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public SearchListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GenericResponseBinding errorLayout, @NonNull Callback3 baseRecyclerView,
      @NonNull RelativeLayout loadingCircleLayout, @NonNull ProgressBar loadingCircle,
      @NonNull RelativeLayout noResult, @NonNull ImageView noResultIcon,
      @NonNull TextView noResultText, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.baseRecyclerView = baseRecyclerView;
    this.loadingCircleLayout = loadingCircleLayout;
    this.loadingCircle = loadingCircle;
    this.noResult = noResult;
    this.noResultIcon = noResultIcon;
    this.noResultText = noResultText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
