package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.zensatix.editorial.R;

/**
 * The binding's root view is the toolbar itself.
 */
public final class HomeToolbarBinding implements LayoutBinding {
  @NonNull
  public final Object rootView;

  public HomeToolbarBinding(@NonNull ViewGroup rootView, @NonNull View backButton,
      @NonNull ViewGroup toolbar, @NonNull View homeToolbarLogo,
      @NonNull View homeToolbarTitle, @NonNull View homeToolbarTopRightIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.homeToolbar = toolbar;
    this.homeToolbarLogo = homeToolbarLogo;
    this.homeToolbarTitle = homeToolbarTitle;
    this.homeToolbarTopRightIcon = homeToolbarTopRightIcon;
  }

  @NonNull
  public final Object backButton;

  @NonNull
  public final Object homeToolbar;

  @NonNull
  public final Object homeToolbarLogo;

  @NonNull
  public final Object homeToolbarTitle;

  @NonNull
  public final Object homeToolbarTopRightIcon;

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id searched, so a break reports the view that was missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewFinder.findView(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup is needed: the root is cast to Toolbar, and a root of another type throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.homeToolbarLogo;
      ImageView homeToolbarLogo = ViewFinder.findView(rootView, id);
      if (homeToolbarLogo == null) {
        break missingId;
      }

      id = R.id.homeToolbarTitle;
      TextView homeToolbarTitle = ViewFinder.findView(rootView, id);
      if (homeToolbarTitle == null) {
        break missingId;
      }

      id = R.id.homeToolbarTopRightIcon;
      ImageButton homeToolbarTopRightIcon = ViewFinder.findView(rootView, id);
      if (homeToolbarTopRightIcon == null) {
        break missingId;
      }

      // The toolbar is passed twice, as rootView and as homeToolbar.
      return new HomeToolbarBinding(toolbar, backButton, toolbar, homeToolbarLogo, homeToolbarTitle,
          homeToolbarTopRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
