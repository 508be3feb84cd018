package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostFragment
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

/**
 * The trading post's first screen, placed by TradingPostFragment at the bottom of its stack; the
 * screens pushed through TradingPostEvents are added above it. It shows the region's mobile config
 * "shopping" tabs (products, highlights, drops), each a list of the tab's URL.
 */
class TradingPostHomeFragment : BaseFragment() {
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var userConfigHelper: AuthPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tradingpost_home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = mobileConfigCacheManager.getFoundation()
            ?.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))
            ?.tradingPostHomePageTab?.tabs ?: return
        val pager = view.findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = TabPagerAdapter(childFragmentManager, tabs)
        pager.currentItem = TradingPostFragment.defaultTabIndex
        view.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(pager)
    }

    class TabPagerAdapter(fm: FragmentManager, private val tabs: List<MenuItem>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence? = tabs[position].display

        // Each tab lists the trading post response of its URL (its products, highlights or drops);
        // the products and drops tabs are refinable lists, the brands tab the brands A-Z.
        override fun getItem(position: Int): Fragment = when (tabs[position].name) {
            "products" -> TradingPostProductsFragment()
            "drops" -> TradingPostDropsFragment()
            "brands" -> TradingPostBrandListFragment()
            else -> unnamed.TradingPostFragment()
        }.apply {
            arguments = Bundle().apply {
                putString("ARG_URL", tabs[position].href)
                putString("ARG_TAB_NAME", tabs[position].name)
                putString("ARG_TAB_LABEL", tabs[position].display)
                putString("arg_tradingpost_toolbar_title", tabs[position].display)
            }
        }
    }
}
