package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import java.util.WeakHashMap

// The menu whose tabs each fragment shows, for logMenuItem.
private val fragmentMenus = WeakHashMap<Fragment, List<MenuItem>>()

/** Logs each tab the reader picks in [tabLayout] as a top menu navigation to [loggingManager]. */
fun Fragment.configure(menuItems: List<MenuItem>?, tabLayout: TabLayout?, loggingManager: LoggingManager) {
    fragmentMenus[this] = menuItems ?: return
    tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = logMenuItem(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}

fun Fragment.setupTabLogging(menuItems: List<MenuItem>?, tabLayout: TabLayout?, loggingManager: LoggingManager) =
    configure(menuItems, tabLayout, loggingManager)

/** Logs the menu item of tab [index] as a top menu navigation; nothing before configure. */
fun Fragment.logMenuItem(index: Int) {
    val item = fragmentMenus[this]?.getOrNull(index) ?: return
    LoggingManager.logEvent(AnalyticsEvent("top_menu_navigation", bundleOf("label" to item.name, "url" to item.href)))
}
