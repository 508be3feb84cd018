/*
 * Shows an article's comment thread in a screen localized to the user's content region.
 * attachBaseContext swaps in a context built for the region's locale before onCreate inflates
 * anything. onCreate reads the CommentPlugin from the launching intent and, based on its system
 * field, adds either a Facebook or a Disqus comment fragment. Back and Up both step through the
 * web view's history before closing the screen.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.DisqusCommentFragment
import com.tallatia.editorial.FacebookCommentFragment
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin

import java.util.Locale

class CommentActivity : AppCompatActivity() {

    lateinit var commentPlugin: CommentPlugin
    var TAG: String? = CommentActivity::class.java.simpleName

    /**
     * Runs before onCreate, so every resource and layout loaded later resolves in the region
     * locale; setting the layout direction makes right-to-left locales mirror the layout.
     */
    override fun attachBaseContext(newBase: Context) {
        val userConfig: UserConfigHelper = UserConfigHelper.with(newBase)
        val regionOption: RegionOption = RegionOption.withKey(userConfig.contentRegion)
        val locale: Locale = regionOption.locale
        Locale.setDefault(locale)
        val config: Configuration = newBase.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        val context: Context = newBase.createConfigurationContext(config)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_with_toolbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        // Goes through the overridden setTitle below, so the text lands in the custom toolbar
        // TextView.
        title = getString(R.string.comments)
        if (intent.extras != null) {
            commentPlugin = intent.extras!!.getSerializable("arg_comment_plugin") as CommentPlugin
        }
        val args = Bundle()
        args.putSerializable("arg_comment_plugin", commentPlugin)
        val fragment: Fragment
        // The comparison ignores case, so "Facebook" picks the Facebook fragment; any other value,
        // including an unknown system, gets Disqus.
        if(commentPlugin.system.equals("facebook", true)) {
            fragment = FacebookCommentFragment.newInstance(commentPlugin)
        }
        else {
            fragment = DisqusCommentFragment.newInstance(commentPlugin)
        }
        // The fragment is added into main_content under the tag "comment".
        supportFragmentManager
                .beginTransaction()
                .add(R.id.main_content, fragment, "comment")
                .commit()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
        // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up is routed through onBackPressed so web history is walked first.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        // Blanks the built-in action bar title so it doesn't show next to the custom title view.
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.activityToolbarTitle).text = title
    }
    override fun onBackPressed() {
        // Looks up the view with id webViewContent on each back press; the activity closes only
        // once it has no history left.
        if(findViewById<WebView>(R.id.webViewContent).canGoBack()){
            findViewById<WebView>(R.id.webViewContent).goBack()
        }
        else
            super.onBackPressed()
    }

    companion object {
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 11100
    }

}
