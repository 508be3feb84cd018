package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.zensatix.editorial.R;

/**
 * Holds the views of one of four layouts, recorded in variant. Most fields are typed Object
 * because each constructor stores a different view type in the same field, so callers must cast
 * according to variant.
 */
public final class TradingPostFeedBinding implements LayoutBinding {
  public TradingPostFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull GenericResponseBinding backButton, @NonNull Callback3 incBaseRecyclerView,
      @NonNull RelativeLayout loadingCircleLayout, @NonNull ProgressBar lylibUiLoadingCircle,
      @NonNull RelativeLayout shareButton, @NonNull ImageView swipeRefreshLayout,
      @NonNull TextView toolbarTitle, @NonNull SwipeRefreshLayout toolbar) {
    // Variant 2: shareButton, swipeRefreshLayout and toolbar hold a RelativeLayout, an ImageView
    // and a SwipeRefreshLayout respectively.
    this.variant = 2;
    this.rootView = rootView;
    this.backButton = backButton;
    this.incBaseRecyclerView = incBaseRecyclerView;
    this.loadingCircleLayout = loadingCircleLayout;
    this.lylibUiLoadingCircle = lylibUiLoadingCircle;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTitle = toolbarTitle;
    this.toolbar = toolbar;
  }

  public TradingPostFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull Callback3 incBaseRecyclerView, @NonNull RelativeLayout loadingCircleLayout,
      @NonNull ProgressBar lylibUiLoadingCircle, @NonNull ImageView shareButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    // Variant 3 is the one inflate() builds.
    this.variant = 3;
    this.rootView = rootView;
    this.backButton = backButton;
    this.incBaseRecyclerView = incBaseRecyclerView;
    this.loadingCircleLayout = loadingCircleLayout;
    this.lylibUiLoadingCircle = lylibUiLoadingCircle;
    this.shareButton = shareButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public TradingPostFeedBinding(@NonNull ConstraintLayout backButton,
      @NonNull ConstraintLayout loadingCircleLayout, @NonNull MaterialButton lylibUiLoadingCircle,
      @NonNull ImageView rootView, @NonNull ImageView shareButton,
      @NonNull TextView toolbarTitle, @NonNull FragmentContainerView swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView incBaseRecyclerView) {
    // Variant 1: rootView holds an ImageView here, not a layout.
    this.variant = 1;
    this.backButton = backButton;
    this.loadingCircleLayout = loadingCircleLayout;
    this.lylibUiLoadingCircle = lylibUiLoadingCircle;
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.toolbarTitle = toolbarTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.incBaseRecyclerView = incBaseRecyclerView;
  }

  /** Tells which constructor filled this instance. */
  public final int variant;

  @NonNull
  public final Object rootView;

  @NonNull
  public final Object backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Object shareButton;

  @NonNull
  public final Object incBaseRecyclerView;

  @NonNull
  public final Object swipeRefreshLayout;

  @NonNull
  public final Object lylibUiLoadingCircle;

  @NonNull
  public final Object loadingCircleLayout;

  @NonNull
  public final Object toolbar;

  public TradingPostFeedBinding(@NonNull FrameLayout backButton,
                                 @NonNull TextView toolbarTitle, @NonNull RelativeLayout rootView,
                                 @NonNull SwitchCompat shareButton, @NonNull TextView incBaseRecyclerView,
                                 @NonNull TextView loadingCircleLayout, @NonNull SwitchCompat swipeRefreshLayout,
                                 @NonNull View toolbar, @NonNull TextView lylibUiLoadingCircle) {
    // Variant 0: both switches are stored in shareButton and swipeRefreshLayout.
    this.variant = 0;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.incBaseRecyclerView = incBaseRecyclerView;
    this.loadingCircleLayout = loadingCircleLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.lylibUiLoadingCircle = lylibUiLoadingCircle;
  }

  @NonNull
  public RelativeLayout getLoadingCircleLayout() {
    // Every variant returns rootView cast to RelativeLayout, so a variant whose rootView is not a
    // RelativeLayout throws ClassCastException.
    switch (variant) {
      case 2:
        return (RelativeLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  @NonNull
  public static TradingPostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. It is then added
    // by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tradingpost_feed_with_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup assigns id before searching, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewFinder.findView(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.incBaseRecyclerView;
      View incBaseRecyclerViewRoot = ViewFinder.findView(root, id);
      if (incBaseRecyclerViewRoot == null) {
        break missingId;
      }
      // The included layout is bound from its own root once that root is known to exist.
      Callback3 incBaseRecyclerView = Callback3.bind(incBaseRecyclerViewRoot);

      id = R.id.loadingCircleLayout;
      RelativeLayout loadingCircleLayout = ViewFinder.findView(root, id);
      if (loadingCircleLayout == null) {
        break missingId;
      }

      id = R.id.lylib_ui_loading_circle;
      ProgressBar lylibUiLoadingCircle = ViewFinder.findView(root, id);
      if (lylibUiLoadingCircle == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewFinder.findView(root, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewFinder.findView(root, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewFinder.findView(root, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The layout's root is assumed to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TradingPostFeedBinding((RelativeLayout) root, backButton, incBaseRecyclerView,
          loadingCircleLayout, lylibUiLoadingCircle, shareButton, swipeRefreshLayout,
          toolbar, toolbarTitle);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the view
    // exactly.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
