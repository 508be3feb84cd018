/*
 * Turns a URL passed in the intent into a screen. It fetches a generic response for the trimmed
 * URL, then adds a tabbed list, a plain list or a single-article fragment depending on which parts
 * of the response are present, and opens the in-app browser otherwise. The URL, the
 * related-article settings and the response LiveData live in the view model, so they outlast
 * recreation, and the fetch runs only on first creation. While resumed, the activity listens on
 * the event bus for link and share events and drops that subscription in onPause.
 */
package com.tallatia.editorial.generic

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallatia.editorial.EventBus
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.clients.ZensatixClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import unnamed.AnalyticsUserTracker
import unnamed.BaseActivity
import unnamed.BookmarkCache
import unnamed.ContentHelper
import unnamed.ContentRouter
import unnamed.EventType
import unnamed.GenericListFragment
import unnamed.GenericListTabbedFragment
import unnamed.GenericResponseBinding
import unnamed.LinkEvent
import unnamed.Logger
import unnamed.MobileConfigCache
import unnamed.MobileConfigUtils
import unnamed.ParcelableEvent
import unnamed.ShareEvent

class GenericResponseActivity : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    private lateinit var binding: GenericResponseBinding
    /**
     * Emptied in onPause; onResumeFragments subscribes only while this is empty, so a second
     * resume without a pause does not add a duplicate bus subscription.
     */
    private var disposables = CompositeDisposable()
    private val viewModel: GenericViewModel by viewModels()

    companion object{
        const val REQUEST_PERMISSION_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GenericResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val vm = viewModel
        // These related-article settings come from the config cache, the content region, the
        // tablet flag and, for index and count, the content language, and they are written before
        // any fragment is added.
        vm.isRelatedEnabled = MobileConfigUtils.isRelatedEnabled(
            vm.mobileConfigCacheManager, vm.userConfigHelper.getContentRegion(), vm.isTablet
        )
        vm.relatedPageIndex = MobileConfigUtils.getRelatedPageIndex(
            vm.mobileConfigCacheManager, vm.userConfigHelper.getContentRegion(), vm.isTablet,
            vm.userConfigHelper.contentLanguage
        )
        vm.relatedPageCount = MobileConfigUtils.getRelatedPageCount(
            vm.mobileConfigCacheManager, vm.userConfigHelper.getContentRegion(), vm.isTablet,
            vm.userConfigHelper.contentLanguage
        )

        // A null value means the fetch threw or returned no body, because runCatching below maps
        // both to null. The first non-null value removes this observer, so later posts to the
        // LiveData are ignored.
        vm.genericResponseLiveData.observe(this) { genericResponse: GenericResponse? ->
            if (genericResponse == null) {
                openInAppBrowser()
            } else {
                vm.genericResponseLiveData.removeObservers(this@GenericResponseActivity)
                (binding.secondView as View).visibility = View.GONE
                // A fragment restored after recreation is kept as is.
                if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return@observe
                // Tabs take priority: with posts and a non-empty tabs list the tabbed fragment is
                // used. Posts with a null or empty tabs list fall to the plain list, a lone post
                // opens the article page, and a response with none of these goes to the browser.
                if (genericResponse.posts != null && !genericResponse.tabs.isNullOrEmpty()) {
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.fragmentContainer, GenericListTabbedFragment().apply {
                            termName = genericResponse.term?.name
                            feedName = genericResponse.term?.slug
                        }, "genericlisttabbedfragment")
                        commit()
                    }
                } else if (genericResponse.posts != null) {
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.fragmentContainer, GenericListFragment().apply {
                            // Falls back to an empty URL when the posts part has no self link.
                            listApiUrl = genericResponse.posts?.links?.self?.url ?: ""
                            arguments = Bundle().apply {
                                putString("ARG_TAB_NAME", genericResponse.term?.slug ?: "")
                                putString("ARG_TAB_LABEL", genericResponse.term?.name ?: "")
                                putString("ARG_FEED_NAME", genericResponse.term?.slug ?: "")
                            }
                        },null)
                        commit()
                    }
                } else if (genericResponse.post != null) {
                    // Fills the article data in the view model before SingleArticleFragment is
                    // added.
                    vm.showArticle(genericResponse)
                    supportFragmentManager.beginTransaction().apply {
                        add(R.id.fragmentContainer, SingleArticleFragment(), null)
                        commit()
                    }
                } else {
                    openInAppBrowser()
                }
            }
        }

        // Null when the intent carries no ARG_URL extra; the fetch and vm.url then use an empty
        // string.
        val trimmedUrl = intent?.getStringExtra("ARG_URL")?.let { urlExtra ->
            // URLs containing spaces are reported before being trimmed
            if (urlExtra.contains(' ')) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKeys(CustomKeysAndValues.Builder().apply {
                    putString("info", "Invalid URL")
                    putString("url", urlExtra)
                }.build())
                // Records a non-fatal report with the raw URL as a custom key, then carries on.
                // trim only strips the ends, so " a b " becomes "a b" and the inner space stays.
                crashlytics.recordException(Exception("Invalid URL $urlExtra"))
                Logger.tag("ApiResponseErrorHandler").e("Invalid URL")
            }
            urlExtra.trim()
        }
        // Set on every creation so openInAppBrowser forwards the same URL after recreation.
        vm.url = trimmedUrl ?: ""
        // After recreation the view model still holds the response, and the re-registered observer
        // receives it again; the fragment-container check above then keeps the restored fragment.
        if (savedInstanceState == null) {
            vm.viewModelScope.launch {
                // runCatching turns any exception from the call into null, which the observer
                // treats the same as a missing response.
                vm.genericResponseLiveData.postValue(runCatching { vm.zensatixClient.getGenericResponseCall(trimmedUrl ?: "").body() }.getOrNull())
            }
        }

    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Skips subscribing when a subscription from an earlier resume is still held.
        if (disposables.size() > 0) return
        val disposable = EventBus.userEventSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<ParcelableEvent>() {
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(event: ParcelableEvent) {
                    when (event.eventType) {
                        // The casts rely on each event's type matching its subclass: LINK events
                        // are LinkEvent and SHARE events are ShareEvent.
                        EventType.LINK -> handleLinkEvent(event as LinkEvent)
                        EventType.SHARE -> ContentRouter.share(this@GenericResponseActivity, (event as ShareEvent).shareRequest)
                        else -> {}
                    }
                }
            })
        disposables.addAll(disposable)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 is handled here. A first result of granted emits true on the view
        // model's sharedFlow; an empty or denied result shows the save-failed toast.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                lifecycleScope.launch {
                    viewModel.sharedFlow.emit(true)
                }
            } else {
                Toast.makeText(this, getString(R.string.fail_save_image), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the bus subscription and empties the container, which lets the next
        // onResumeFragments subscribe again.
        disposables.clear()
    }

    /**
     * finish removes this activity, so going back from the browser skips it.
     */
    private fun openInAppBrowser() {
        val intent = Intent(this, ZensatixInAppBrowserActivity::class.java)
        intent.putExtra("ARG_URL", viewModel.url)
        startActivity(intent)
        finish()
    }

}
