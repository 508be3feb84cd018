package com.tallatia.editorial

import android.content.Intent
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.catelog.DropParentFragment
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.tallatia.editorial.pages.settings.SettingsRootFragment
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.tallatia.editorial.pages.tradingPost.TradingPostFragment
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.clients.ZensatixClient
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsHelper
import unnamed.AnalyticsUserTracker
import unnamed.AuthPreferences
import unnamed.AvailableCategoriesSuspend
import unnamed.BaseActivity
import unnamed.CategoryPickerFragment
import unnamed.ContentHelper
import unnamed.Language
import unnamed.MobileConfigCache

/**
 * The main screen: under its toolbar, the page of the selected item of the mobile config's bottom
 * navigation bar (home feed, drops, shopping, saved articles and your feed, settings; search opens
 * the search screen). A link in the launch intent opens on top of it.
 */
class MainHome : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var homeContentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    lateinit var analyticsHelper: AnalyticsHelper
    lateinit var yourfeedViewModel: YourfeedViewModel

    lateinit var language: Language
    lateinit var mobileConfig: HBMobileConfig
    var menuItems: ArrayList<MenuItem>? = null

    lateinit var bottomNavigation: BottomNavigationView
    private val disposables = CompositeDisposable()

    val userManager: AuthPreferences
        get() = userConfigHelper

    val selectedRegion: Language
        get() = language

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_home)
        setSupportActionBar(findViewById<Toolbar>(R.id.mainHomeToolbar))

        language = Language.fromKey(userConfigHelper.getContentRegion())
        mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(language)
        menuItems = mobileConfig.navBarBottom?.global

        bottomNavigation = findViewById(R.id.mainHomeBottomNavigation)
        menuItems?.forEachIndexed { i, item -> bottomNavigation.menu.add(Menu.NONE, i, i, item.display).setIcon(R.drawable.ic_nav_item) }
        bottomNavigation.setOnItemSelectedListener { selectMenuItem(it.itemId) }
        if (savedInstanceState == null) {
            selectMenuItem(defaultValue)
        }
        handleNotificationIntent(intent)
        // Once the server has taken the picker's topics (its 201 sets refreshing), the feed is rebuilt with them
        // (an observer object per screen: LiveData takes one observer for one screen only).
        yourfeedViewModel.refreshing.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) YourFeedAction.getInstance().setYourFeedEvent(YourFeedAction.EventType.getSubscribedResponse)
            }
        })
    }

    // Like the app's other screens, MainHome takes the app-wide events only while it is shown, so a screen
    // over it handles its own rows' bookmark and share alone.
    override fun onResume() {
        super.onResume()
        // "Add topics" (the Saved tab's feed) asks for the topic picker, with the server's categories.
        disposables.add(YourFeedAction.getInstance().yourFeedEventObservable
            .filter { it == YourFeedAction.EventType.showTopicDialog }
            .subscribe {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) { AvailableCategoriesSuspend(yourfeedViewModel) }
                    CategoryPickerFragment().show(supportFragmentManager, "")
                }
            })
        // The feed rows' bookmark and share buttons ask the screen for their action.
        disposables.add(GeneralAppEventAction.getInstance().baseEventObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.eventType) {
                    EventType.BookmarkRequested -> toggleBookmark(it as BookmarkRequestEvent)
                    EventType.ArticleShareRequested -> showShareArticleDialog((it as ArticleShareEvent).shareRequest)
                    else -> {}
                }
            })
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * Shows the page of menu item [position]; returns false for a type this screen has no page for.
     */
    fun selectMenuItem(position: Int): Boolean {
        val item = menuItems?.getOrNull(position) ?: return false
        val arguments = Bundle().apply { putString("ARG_URL", item.href) }
        val fragment: Fragment = when (item.tabType ?: item.name) {
            "home" -> HomePageFragment()
            "drops" -> DropParentFragment.newInstance(arguments)
            "shopping" -> TradingPostFragment()
            "bookmarks" -> SettingsParentFragment.newInstance()
            "settings" -> SettingsRootFragment()
            "search" -> {
                startActivity(Intent(this, SearchScreen::class.java))
                return false
            }
            else -> return false
        }
        if (fragment.arguments == null) {
            fragment.arguments = arguments
        }
        supportActionBar?.title = item.display
        bottomNavigation.menu.findItem(position)?.isChecked = true
        // The tab already shown keeps its page: a region pick goes on to refresh that page.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContent)?.tag == item.name) return true
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment, item.name)
            .commitAllowingStateLoss()
        return true
    }

    /**
     * Opens the link of the given intent (or of this screen's intent), once: a notification's,
     * a widget's or a deep link.
     */
    fun handleNotificationIntent(linkIntent: Intent?) {
        val source = linkIntent ?: intent ?: return
        val link = source.data ?: return
        source.data = null
        startActivity(Intent(this, GenericResponseActivity::class.java).putExtra("ARG_URL", link.toString()))
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
