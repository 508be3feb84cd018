/*
 * Declares what a toolbar-like decor object offers its host: title, icon, logo and display
 * options; menu setup with its callbacks and presenter; overflow-menu queries and display;
 * navigation mode; collapsing action views; background; and an animated visibility change that
 * returns a ViewPropertyAnimatorCompat. It holds no state or logic of its own, so callers depend
 * only on these calls and each implementation decides the behaviour.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

public interface DecorToolbar2 {
  void collapseActionView();

  void dismissPopupMenus();

  boolean canShowOverflowMenu();

  Context getContext();

  int getDisplayOptions();

  int getNavigationMode();

  ViewGroup getViewGroup();

  boolean hasExpandedActionView();

  boolean hasIcon();

  void invalidateMenu();

  boolean isOverflowMenuShowing();

  void saveHierarchyState();

  void prepareMenu();

  void setCollapsible(boolean collapsible);

  void setMenu(
      Menu menu,
      androidx.appcompat
              .view
              .menu
              .i.a_2
          callback);

  void setMenuCallbacks(
      androidx.appcompat.view.menu.i.a_2 menuCallback,
      androidx.appcompat.view
              .menu
              .e
              .a_2
          menuPresenterCallback);

  void setNavigationEnabled(boolean enabled);

  void setNavigationMode(int mode);

  void setWindowCallback(Window.Callback windowCallback);

  void setWindowTitle(CharSequence windowTitle);

  boolean showOverflowMenu();

  Menu getMenu();

  CharSequence getTitle();

  boolean hasOverflowMenu();

  void setBackgroundDrawable(Drawable backgroundDrawable);

  void setDisplayOptions(int displayOptions);

  void setIcon(int resId);

  void setLogo(int resId);

  void setMenuPresenter(androidx.appcompat.widget.c presenter);

  void setTitle(CharSequence title);

  void setTitleResource(int resId);

  ViewPropertyAnimatorCompat startAnimation(int visibility, long duration);
}
