/*
 * Hosts fragments in a single container. On creation it asks the view model to load the URL from
 * the launching intent. When the view model emits its first navigation target, it hides the
 * secondary view and puts a new instance of that fragment class in the container, passing on the
 * intent's tab name, label and URL. While the activity is between onResume and onStop, it also
 * listens to TradingPostEvents.pushFragmentSubject and pushes each requested fragment onto the
 * back stack, tagged with its class's simple name.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents.PushFragmentEvent
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.AnalyticsUserTracker
import unnamed.BaseActivity
import unnamed.BookmarkCache
import unnamed.ContentHelper
import unnamed.GenericResponseBinding
import unnamed.MobileConfigCache

class TradingPostGenericActivity : BaseActivity() {
    /**
     * These lateinit collaborators must be assigned before use; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    private lateinit var binding: GenericResponseBinding
    private val viewModel by viewModels<TradingPostGenericActivityViewModel>()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the first target is used: the observer removes itself, so later emissions in this
        // activity instance do not replace the fragment again.
        viewModel.navigationTarget.observe(this) { next ->

            viewModel.navigationTarget.removeObservers(this)
            (binding.secondView as View).visibility = View.GONE

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, next.newInstance().apply {
                    arguments = Bundle().apply {
                        putString("ARG_TAB_NAME", intent?.getStringExtra("ARG_TAB_NAME"))
                        putString("ARG_TAB_LABEL", intent?.getStringExtra("ARG_TAB_LABEL"))
                        putString("ARG_URL", intent?.getStringExtra("ARG_URL"))
                    }
                }, null)
                .commit()
        }
        // The URL passed here is null when the intent carries no ARG_URL extra.
        viewModel.loadTradingPost(intent?.getStringExtra("ARG_URL"))
    }

    override fun onResume() {
        super.onResume()
        // This guard prevents a second subscription, because size is 0 only before the first
        // onResume or after onStop's clear has disposed and removed the observer.
        if (0 == disposables.size()) {
            disposables.addAll(
                TradingPostEvents.pushFragmentSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(object : DisposableObserver<PushFragmentEvent>() {
                        override fun onNext(pushFragmentEvent: PushFragmentEvent) {
                            val fragmentManager = supportFragmentManager
                            val arguments = Bundle()
                            // Only a fragment class whose simple name is
                            // TradingPostHighlightsFeedFragment receives the toolbar title
                            // argument.
                            if (pushFragmentEvent.fragmentClass.simpleName.equals("TradingPostHighlightsFeedFragment")) {
                                arguments.putString("arg_tradingpost_toolbar_title", pushFragmentEvent.toolbarTitle)
                            }
                            arguments.putString("ARG_URL", pushFragmentEvent.url)
                            val newInstance = pushFragmentEvent.fragmentClass.newInstance()
                            newInstance.arguments = arguments
                            fragmentManager.beginTransaction()
                                .replace(R.id.fragmentContainer, newInstance, pushFragmentEvent.fragmentClass.simpleName)
                                .addToBackStack(pushFragmentEvent.fragmentClass.simpleName)
                                .commit()
                        }

                        override fun onComplete() {}
                        // Errors are ignored. After onError or onComplete the observer stays in
                        // the composite, so no new subscription is made until onStop clears it.
                        override fun onError(e: Throwable) {}
                    })
            )
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }
}
