/*
 * Shows one article in the language of its region. attachBaseContext maps blog ids to region keys
 * from the cached mobile config and applies the user's content-region locale. onCreate may replace
 * that region using the blog id extra and stores the chosen region in the extras. It then launches
 * a coroutine that loads the article into the screen's GenericViewModel before attaching
 * SingleArticleFragment, and onDestroy cancels that coroutine.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.life.HBUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BaseActivity

import java.util.LinkedHashMap
import java.util.Locale

class SingleArticleActivity : BaseActivity() {
    var TAG = SingleArticleActivity::class.java.simpleName
    lateinit var regionOption: RegionOption
    /**
     * Filled in attachBaseContext, which runs before onCreate reads it. A key is null when a
     * config has no blog id, and when two configs share a blog id the later region key overwrites
     * the earlier one.
     */
    val languageMap: MutableMap<Int?, String> = LinkedHashMap();
    private var articleJob: Job? = null

    override fun attachBaseContext(newBase: Context) {
        val mobileConfigManager = MobileConfigCacheManager.with(newBase)
        val foundation = mobileConfigManager.mobileConfigSet
        val keySet = foundation.keys
        val keySetSize = keySet.size

        // Map each config's blog id to its region key
        for(i in 0 until keySetSize) {
            // For a region key k, this stores foundation[k]?.blogId → k.
            languageMap.put(foundation[keySet.toTypedArray()[i]]?.blogId, keySet.toTypedArray()[i])
        }

        val helper = UserConfigHelper.with(newBase)

        // This assignment initializes regionOption, so onCreate can still use it when the intent
        // has no blog id extra.
        regionOption = RegionOption.withKey(helper.contentRegion)
        val locale = regionOption.locale
        Locale.setDefault(locale)
        val res = newBase.resources
        val configuration = res.configuration

        // Setting the layout direction along with the locale lets right-to-left locales mirror the
        // layout; the new configuration context is what super receives.
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    companion object {
        const val SHARE_ITEM_ID = 0
        const val BOOKMARK_ITEM_ID = 1
        const val COMMENT_ITEM_ID = 2
        const val ARG_INTENT_LINK = "arg_intent_link"
        const val ARG_ARTICLE_REGION = "arg_article_regoion"
        const val ARG_ARTICLE_URL = "arg_article_url"
        const val ARG_ARTICLE_BLOGID = "arg_article_blogid"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_article_activity)
        initActivityOrientation()

        // Retrieve Intent Data
        val intent: Intent? = intent
        if (intent != null) {
            val intentExtra: Bundle? = intent.extras
            if (intentExtra != null && intentExtra.containsKey(ARG_ARTICLE_BLOGID)) {
                // A missing int reads as 0. The region key comes from the map built in
                // attachBaseContext.
                val regionKey = languageMap[intentExtra.getInt(ARG_ARTICLE_BLOGID, 0)]
                val regionExtra = RegionOption.withKey(regionKey)
                regionOption = regionExtra
                Locale.setDefault(regionOption.locale)
                val res: Resources = resources
                val conf: Configuration = res.getConfiguration()
                val newConfig = Configuration(conf)
                // From API 24 setLocale is used; older versions assign the locale field directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    newConfig.setLocale(regionOption.locale)
                } else {
                    newConfig.locale = regionOption.locale
                }
                resources.updateConfiguration(newConfig, resources.displayMetrics)
            }
        }

        val extras = getIntent().extras
        // The same bundle is later handed to SingleArticleFragment, so the fragment receives the
        // chosen region. With no extras, nothing is added and the fragment gets null.
        extras?.putSerializable(ARG_ARTICLE_REGION, regionOption)
        // Initialize Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        // Initialize Fragment: the page reads its article from this screen's GenericViewModel, so the
        // article the extras name is loaded into it first.
        val viewModel = ViewModelProvider(this).get(GenericViewModel::class.java)
        // Any failure of the call becomes a null response, and a missing URL is sent as an empty
        // string. The fragment is attached whether or not an article was loaded.
        articleJob = viewModel.viewModelScope.launch {
            val response = runCatching { viewModel.zensatixClient.getGenericResponseCall(extras?.getString(ARG_ARTICLE_URL) ?: "").body() }.getOrNull()
            response?.let { viewModel.showArticle(it) }
            // Stops the fragment transaction once the activity is destroyed;
            // commitAllowingStateLoss lets the commit happen even after the state has been saved.
            if (isDestroyed) return@launch
            val f = SingleArticleFragment.newInstance(extras)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, f)
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        // The view model's scope can outlive this activity, so the job is cancelled here.
        articleJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, not only at creation.
        HBUtil.applyDarkThemeOverlay(this, findViewById<Toolbar>(R.id.toolbar))
    }

    override fun setTitle(title: CharSequence?) {
        // The action bar title is always blanked and the text goes to the custom toolbar TextView,
        // so `title = ""` in onCreate clears that view.
        supportActionBar?.title = ""
        val titleTxtView = findViewById<TextView>(R.id.activityToolbarTitle)
        titleTxtView.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // After navigating back, the item is still passed to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun initActivityOrientation() {
        // Tablets follow the sensor; every other device is locked to portrait.
        if(HBUtil.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
