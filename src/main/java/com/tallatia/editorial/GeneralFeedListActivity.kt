/*
 * Hosts an ArticleListByCategoryFragment in R.id.main_content, building its arguments from the
 * launch intent in onCreate and again from each new intent in onNewIntent, where the fragment is
 * replaced. When mobileConfig is enabled, onCreate also sets up an EventLoggingClient from stored
 * preferences and the user's session token. While resumed, the activity subscribes to
 * GeneralAppEventAction's app bar and base event streams. Those streams set the toolbar title and
 * trigger bookmarking or the share dialog, and onPause clears the subscriptions. Titles are shown
 * in a custom toolbar TextView rather than the action bar's own title.
 */
package com.tallatia.editorial

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.ArticleListByCategoryFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.logging.HttpLoggingInterceptor
import java.util.UUID

class GeneralFeedListActivity : BaseActivity() {

    private lateinit var eventLoggingClient:EventLoggingClient
    /**
     * clear() in onPause empties this set but leaves it usable, so onResumeFragments can add new
     * subscriptions; its size doubles as the "already subscribed" flag.
     */
    private var disposable = CompositeDisposable()
    private val generalAppEventAction = GeneralAppEventAction.getInstance()

    companion object {
        val TAG: String = GeneralFeedListActivity::class.java.simpleName
        const val ARG_TAG_TITLE = "ARG_TAG_TITLE"
        const val ARG_IS_FEED = "ARG_IS_FEED"
        const val ARG_SHOULD_SEND_CATE_SCREEN_VIEW = "ARG_SHOULD_SEND_CATE_SCREEN_VIEW"
    }

    /**
     * ARG_TAG_TITLE takes priority over ARG_DROP: an intent carrying both gets only the title
     * here, whereas onCreate would pass both, so re-delivered intents can build a different
     * fragment than a fresh launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Blanks the custom title view; a later AppBarUpdateEvent sets it again through the
        // overridden setTitle.
        setTitle("")
        val bundle = Bundle()
        bundle.putString("ARG_URL", intent?.getStringExtra("ARG_URL"))
        if (intent != null && intent.extras != null && intent.extras!!.containsKey(ARG_TAG_TITLE)) {
            bundle.putString(ARG_TAG_TITLE, intent.getStringExtra(ARG_TAG_TITLE))
        } else if (intent != null && intent.extras != null && intent.extras!!.containsKey("ARG_DROP")){
            bundle.putBoolean("ARG_DROP", true)
        }
        bundle.putBoolean(ARG_SHOULD_SEND_CATE_SCREEN_VIEW, true)
        bundle.putBoolean(ARG_IS_FEED, true)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, ArticleListByCategoryFragment.newInstance(bundle))
                .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_with_toolbar)
        initActivityOrientation()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The title view is only cleared when the launch intent has extras; otherwise it keeps
        // whatever the layout provides.
        if (intent.extras != null) {
            setTitle("")
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        if(mobileConfig.isEnabled){
            // Set up the event logging client; the stored uuid stands in when there is no FCM token
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            val uuidKey = getString(R.string.key_uuid)
            // A random UUID is only the default; writing it back on the next lines makes the first
            // generated value persist across launches.
            var uuid = preferences.getString(uuidKey, UUID.randomUUID().toString())
            val deviceToken = preferences.getString("key_firebase_token", null)
            preferences.edit().putString(uuidKey, uuid).apply()
            val sysName = if(AppConfig.isZensaTix) getString(R.string.zensatix_systemName) else getString(R.string.hypebae_systemName)
            eventLoggingClient = EventLoggingClient("3.1.7")
            eventLoggingClient.setSystemName(sysName)
            eventLoggingClient.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            // Device token falls back in order: stored FCM token, then the persisted uuid, then an
            // empty string.
            eventLoggingClient.setDeviceToken(deviceToken ?: uuid ?: "")
            eventLoggingClient.setJwt(this.userConfigHelper.authenticationSession?.jsonWebToken)
            // The platform label records whether an FCM token was available, matching the token
            // choice above.
            eventLoggingClient.setPlatform(if(deviceToken == null) getString(R.string.platform_nofcm) else getString(R.string.platform))
        }

        /*
			Display the fragment as the main content
		*/

        val bundle = Bundle()
        bundle.putString("ARG_URL", getIntent()?.getStringExtra("ARG_URL"))
        bundle.putString(ARG_TAG_TITLE, getIntent()?.getStringExtra(ARG_TAG_TITLE) ?: null)
        bundle.putBoolean(ARG_SHOULD_SEND_CATE_SCREEN_VIEW, true)
        bundle.putBoolean(ARG_IS_FEED, true)
        val activityIntent = getIntent()
        if(activityIntent != null && activityIntent.extras != null
                && activityIntent.extras!!.containsKey("ARG_DROP")){
            bundle.putBoolean("ARG_DROP", true)
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, ArticleListByCategoryFragment.newInstance(bundle))
                .commitAllowingStateLoss()

    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // Subscribe to the app bar and base events only once
        if(disposable.size()>0) return

        disposable.addAll(
                generalAppEventAction.appBarEventObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<GeneralAppEventAction.AppBarUpdateEvent>() {
                            override fun onComplete() {

                            }

                            override fun onNext(event: GeneralAppEventAction.AppBarUpdateEvent) {
                                // Assigning title goes through the overridden setTitle, so the
                                // text lands in activityToolbarTitle.
                                title = event.title
                            }

                            override fun onError(e: Throwable) {
                                Log.e(TAG, String.format("update toolbar error= %s", e))
                            }

                        })
                ,generalAppEventAction.baseEventObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<BaseEvent>() {
                            override fun onComplete() {

                            }

                            override fun onNext(event: BaseEvent) {
                                // Only bookmark and share requests are acted on; every other event
                                // type is ignored. The casts rely on each event type arriving as
                                // its matching subclass.
                                when (event.eventType) {

                                    EventType.BookmarkRequested -> {
                                        val bookmarkEvent = event as BookmarkRequestEvent
                                        toggleBookmark(bookmarkEvent)
                                    }

                                    EventType.ArticleShareRequested -> {
                                        val articleShareEvent = event as ArticleShareEvent
                                        showShareArticleDialog(articleShareEvent.shareRequest)
                                    }

                                    else -> {
                                    }
                                }
                            }

                            // An error terminates this subscription silently. Because its
                            // disposable still counts toward size(), it is only re-created after
                            // onPause clears the set and the activity resumes.
                            override fun onError(e: Throwable) {

                            }

                        }))
        // The dark theme overlay is reapplied to the toolbar on each resume, even when the
        // subscriptions already exist.
        HBUtil.applyDarkThemeOverlay(this, findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onPause() {
        super.onPause()
        // Disposes both observers so events are not handled while paused; the next resume
        // subscribes again.
        disposable.clear()
    }

    /**
     * The action bar's own title is kept empty so only the custom TextView shows text; every
     * setTitle call, including the assignment in onNext, ends here.
     */
    override fun setTitle(title: CharSequence?) {

        this.supportActionBar?.title = ""
        val textView = findViewById<TextView>(R.id.activityToolbarTitle)
        textView.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {
            // After going back, the call still falls through to super, and its result is returned.
            android.R.id.home -> {
                // This is called when the Home (Up) button is pressed in the Action Bar.
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
