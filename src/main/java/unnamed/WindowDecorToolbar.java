/*
 * Toolbar operations a window decor relies on: icon and logo queries, overflow-menu state, the
 * window callback and title, installing a menu with a callback, and collapsing an expanded action
 * view.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface WindowDecorToolbar {
    void dismissPopupMenus();
    boolean hasIcon();
    boolean hasLogo();
    void setIcon(int icon);
    boolean canShowOverflowMenu();
    boolean isOverflowMenuShowing();
    void setWindowCallback(Window.Callback windowCallback);
    void setWindowTitle(CharSequence title);
    void setMenu(Menu menu, androidx.appcompat.view.menu.i.a_2 callback);
    boolean hasExpandedActionView();
    void collapseActionView();
}
