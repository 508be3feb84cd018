package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zensatix.editorial.R;

/**
 * Binding of tradingpost_highlights_fragment: toolbar with back, title and share, the list under
 * pull-to-refresh and the loading circle.
 */
public final class TradingPostHighlightsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Callback3 baseRecyclerView;

  @NonNull
  public final RelativeLayout loadingCircleLayout;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private TradingPostHighlightsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull Callback3 baseRecyclerView,
      @NonNull RelativeLayout loadingCircleLayout, @NonNull ProgressBar loadingCircle,
      @NonNull ImageView shareButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseRecyclerView = baseRecyclerView;
    this.loadingCircleLayout = loadingCircleLayout;
    this.loadingCircle = loadingCircle;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingPostHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tradingpost_highlights_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TradingPostHighlightsBinding((RelativeLayout) root,
        root.findViewById(R.id.backButton),
        Callback3.bind(root.findViewById(R.id.incBaseRecyclerView)),
        root.findViewById(R.id.loadingCircleLayout),
        root.findViewById(R.id.lylib_ui_loading_circle),
        root.findViewById(R.id.shareButton),
        root.findViewById(R.id.swipeRefreshLayout),
        root.findViewById(R.id.toolbar),
        root.findViewById(R.id.toolbarTitle));
  }
}
