/*
 * Shows a drop refine results screen: a toolbar with a back arrow and a custom title view, hosting
 * a DropRefineParentFragment whose arguments mark it as a result view. On configuration changes it
 * reapplies the locale of the saved content region. Leaving through back clears DropEventAction's
 * filter lists, and finish resets GASingleton's drop refine flags.
 */
package com.tallatia.editorial

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropRefineParentFragment

import java.util.Locale

class DropRefineResultActivity : AppCompatActivity() {

    companion object {
        /**
         * Bundle key under which onCreate stores true in the fragment's arguments.
         */
        var ARG_DROP_REFINE_RESULT = "ARG_DROP_REFINE_RESULT"
    }

    val TAG: String = DropRefineResultActivity::class.java.simpleName

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val userConfigHelper = UserConfigHelper.with(this);
        val regionOption = RegionOption.withKey(userConfigHelper.getContentRegion())


        // The default locale, the configuration locale and the layout direction all follow the
        // content region's locale, so a right-to-left region also flips the layout.
        Locale.setDefault(regionOption.locale);
        resources.configuration.setLocale(regionOption.locale);
        resources.configuration.setLayoutDirection(regionOption.locale);

        resources.configuration.updateFrom(newConfig)
        LanguageHelper.with(baseContext).loadDefaultLocaleConfig()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame_with_toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Goes through the overridden setTitle, which writes the text into the custom toolbar
        // title view.
        title = "Results"


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        findViewById<Toolbar>(R.id.toolbar).elevation = 0F

        val fragment = DropRefineParentFragment.newInstance()
        val args = Bundle()
        args.putBoolean(ARG_DROP_REFINE_RESULT, true)
        fragment.arguments = args
        supportFragmentManager.beginTransaction().add(R.id.main_content, fragment).commit()
        HBUtil.applyDarkThemeOverlay(this, findViewById<Toolbar>(R.id.toolbar), resources.getDimension(R.dimen.topbar_elevation))
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        val actionBar = supportActionBar
        // Blanks the action bar's own title so the text shows only in the custom TextView.
        actionBar?.title = ""


        val titleView:TextView = findViewById(R.id.activityToolbarTitle)
        titleView.text = title
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {


        // The home arrow goes through onBackPressed so the filter lists get cleared, and the super
        // result is still returned.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        DropEventAction.getInstance().clearFilterLists()
        super.onBackPressed()
    }

    override fun finish() {
        GASingleton.isDropRefineSectionFirstLaunch = true
        // Both entries of the two-element flag array are reset to true.
        GASingleton.shouldSendDropRefineQueryEvent = arrayOf(true, true)
        super.finish()
    }
}
