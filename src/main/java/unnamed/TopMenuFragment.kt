/*
 * Logs a top_menu_navigation analytics event, carrying the menu item's name as label and its href
 * as url, whenever the user selects a tab. configure must supply the menu items, tab layout and
 * logging manager beforehand, and the fragment listens to the tab layout only between onResume and
 * onPause. Direct calls to logMenuItem by default log only while the view model reports the menu
 * expanded, and then collapse it.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.viewmodel.TopMenuNavigationViewModel
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

abstract class TopMenuFragment : ZensatixFragment(), TabLayout.OnTabSelectedListener {

    var tabLayout: TabLayout? = null
    private val viewModel: TopMenuNavigationViewModel by viewModels()
    var loggingManager: LoggingManager? = null
    var menuItems: ArrayList<MenuItem>? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            logMenuItem(it.position, false);
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onPause() {
        tabLayout?.let {
            it.removeOnTabSelectedListener(this);
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        tabLayout?.let {
            it.addOnTabSelectedListener(this);
        }
    }

    fun logMenuItem(index: Int, shouldCheckExpanded: Boolean = true) {
        // With the check off, it always tries to log; with it on, only while expanded. A null
        // list, a null manager or an out-of-range index each skip the event without error.
        if ((shouldCheckExpanded && viewModel.isExpanded) || !shouldCheckExpanded) {
            menuItems?.let {
                loggingManager?.let { loggingManager ->
                    val menuItem = it.getOrNull(index);
                    menuItem?.let {
                        val menuItemName = it.name;

                        val menuItemHref = it.href;
                        val params = bundleOf(
                            "label" to menuItemName,
                            "url" to menuItemHref
                        )
                        loggingManager.logEvent(AnalyticsEvent("top_menu_navigation", params));
                    }
                }
            }

            // Collapsing happens only on the checked path, after the event has been sent.
            if (shouldCheckExpanded && viewModel.isExpanded) {
                viewModel.isExpanded = false
            }
        }
    }

    fun configure(
        menuItems: ArrayList<MenuItem>?,
        tabLayout: TabLayout?, topLoggingManager: LoggingManager
    ) {
        this.menuItems = menuItems
        this.tabLayout = tabLayout
        this.loggingManager = topLoggingManager
    }
}
