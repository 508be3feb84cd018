package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Callbacks for creating, preparing, destroying and handling a {@link Menu}.
 */
public interface MenuProvider {

    /**
     * Called to create the {@link Menu} with the given inflater.
     */
     void onCreateMenu(Menu menu, MenuInflater inflater);

    /**
     * Called to prepare the {@link Menu}.
     */
    void onPrepareMenu(Menu menu);

    /**
     * Called to destroy the {@link Menu}.
     */
    void onDestroyMenu(Menu menu);

    /**
     * Called when a menu item is selected.
     */
     boolean onMenuItemSelected(MenuItem item);
}
