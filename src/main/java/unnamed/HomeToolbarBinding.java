/*
 * View binding for the home toolbar layout, where the root view is itself the toolbar. bind finds
 * four child views by id, wraps them together with the root, and getters expose them under the
 * names the home page uses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

public final class HomeToolbarBinding implements ViewBinding {
  /**
   * Same object as homeToolbar: bind passes the root for both.
   */
  @NonNull
  public final Toolbar rootView;

  public HomeToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton backButton,
      @NonNull Toolbar toolbar, @NonNull ImageView homeToolbarLogo,
      @NonNull TextView homeToolbarTitle, @NonNull ImageButton homeToolbarTopRightIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.homeToolbar = toolbar;
    this.homeToolbarLogo = homeToolbarLogo;
    this.homeToolbarTitle = homeToolbarTitle;
    this.homeToolbarTopRightIcon = homeToolbarTopRightIcon;
  }

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView homeToolbarLogo;

  @NonNull
  public final TextView homeToolbarTitle;

  @NonNull
  public final ImageButton homeToolbarTopRightIcon;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  // The home page reads the toolbar's views under these names.
  public Toolbar getToolbar() { return homeToolbar; }
  public ImageView getLogo() { return homeToolbarLogo; }
  public ImageButton getSearchButton() { return homeToolbarTopRightIcon; }
  public ImageButton getNavButton() { return backButton; }

  /**
   * Lookups run in a fixed order: back button, logo, title, top-right icon. The first one absent
   * breaks out of the block while id still holds that view's id, so the error names exactly the
   * missing view.
   */
  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a Toolbar throws
      // ClassCastException once the back button has been found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.homeToolbarLogo;
      ImageView homeToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarLogo == null) {
        break missingId;
      }

      id = R.id.homeToolbarTitle;
      TextView homeToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarTitle == null) {
        break missingId;
      }

      id = R.id.homeToolbarTopRightIcon;
      ImageButton homeToolbarTopRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbarTopRightIcon == null) {
        break missingId;
      }

      return new HomeToolbarBinding(toolbar, backButton, toolbar, homeToolbarLogo, homeToolbarTitle,
          homeToolbarTopRightIcon);
    }
    // getResourceName gives the package:type/name form used in the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
