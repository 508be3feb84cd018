/*
 * View binding for the trading post feed layout. inflate creates the layout, attaches it if asked,
 * then finds nine child views by id. The included list layout is bound through Callback3.bind. The
 * result holds them all, or inflate throws naming the first id not found.
 */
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
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

/**
 * Binding of tradingpost_feed_with_header_fragment: toolbar with back, title and share, a header
 * title, the list under pull-to-refresh and the loading circle.
 */
public final class TradingPostFeedBinding implements ViewBinding {
  /**
   * Private, so instances come only from inflate after every view has been found.
   */
  private TradingPostFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull Callback3 incBaseRecyclerView, @NonNull TextView headerTitle,
      @NonNull RelativeLayout loadingCircleLayout,
      @NonNull ProgressBar lylibUiLoadingCircle, @NonNull ImageView shareButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    // The include is stored as baseRecyclerView and the loading circle as loadingCircle, under
    // names shorter than their ids.
    this.baseRecyclerView = incBaseRecyclerView;
    this.headerTitle = headerTitle;
    this.loadingCircleLayout = loadingCircleLayout;
    this.loadingCircle = lylibUiLoadingCircle;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView shareButton;

  /**
   * Holds the binding of the included list layout, not a plain view.
   */
  @NonNull
  public final Callback3 baseRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final RelativeLayout loadingCircleLayout;

  @NonNull
  public final Toolbar toolbar;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.tradingpost_feed_with_header_fragment, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view; lookups
    // stop at the first miss.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.incBaseRecyclerView;
      View incBaseRecyclerViewRoot = ViewBindings.findChildViewById(root, id);
      if (incBaseRecyclerViewRoot == null) {
        break missingId;
      }
      // The include's root is handed to Callback3.bind, which builds the nested binding from it.
      Callback3 incBaseRecyclerView = Callback3.bind(incBaseRecyclerViewRoot);

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(root, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loadingCircleLayout;
      RelativeLayout loadingCircleLayout = ViewBindings.findChildViewById(root, id);
      if (loadingCircleLayout == null) {
        break missingId;
      }

      id = R.id.lylib_ui_loading_circle;
      ProgressBar lylibUiLoadingCircle = ViewBindings.findChildViewById(root, id);
      if (lylibUiLoadingCircle == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(root, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(root, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a layout with a different root type
      // passes the lookups and fails here with ClassCastException.
      return new TradingPostFeedBinding((RelativeLayout) root, backButton, incBaseRecyclerView,
          headerTitle, loadingCircleLayout, lylibUiLoadingCircle, shareButton, swipeRefreshLayout,
          toolbar, toolbarTitle);
    }
    // Turns the id left from the failed lookup into its resource name for the error message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
