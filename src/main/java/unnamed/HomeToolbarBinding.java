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

/**
 * The binding's root view is the toolbar itself.
 */
public final class HomeToolbarBinding implements ViewBinding {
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
  public View getRoot() {
    return (View) rootView;
  }

  // The home page reads the toolbar's views under these names.
  public View getToolbar() { return (View) homeToolbar; }
  public Object getLogo() { return homeToolbarLogo; }
  public Object getSearchButton() { return homeToolbarTopRightIcon; }
  public Object getNavButton() { return backButton; }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id searched, so a break reports the view that was missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No lookup is needed: the root is cast to Toolbar, and a root of another type throws
      // ClassCastException.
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

      // The toolbar is passed twice, as rootView and as homeToolbar.
      return new HomeToolbarBinding(toolbar, backButton, toolbar, homeToolbarLogo, homeToolbarTitle,
          homeToolbarTopRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
