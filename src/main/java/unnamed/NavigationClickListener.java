/*
 * Click listener for a toolbar's navigation button. It forwards each click to the window callback
 * as a selection of a menu item with id android.R.id.home, titled with the wrapper's title as read
 * at construction.
 */
package unnamed;

import android.view.View;

public class NavigationClickListener implements View.OnClickListener {

    public final androidx.appcompat.widget.ToolbarWidgetWrapper wrapper;
    public final SimpleMenuItem menuItem;

    public NavigationClickListener(androidx.appcompat.widget.ToolbarWidgetWrapper wrapper) {
        this.wrapper = wrapper;
        this.menuItem = new SimpleMenuItem(wrapper.mToolbar.getContext(),
                0,
                android.R.id.home,
                0,
                wrapper.mTitle);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no callback is set or the wrapper's menu is not yet prepared.
        if (wrapper.mWindowCallback != null && wrapper.mMenuPrepared) {
            wrapper.mWindowCallback.onMenuItemSelected(
                    0,
                    menuItem);
        }
    }
}
