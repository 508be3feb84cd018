/*
 * Shows a personalized article feed to signed-in users, built on the shared article-list fragment.
 * On attach it builds a recommendation client from the session token and a stored device id, and
 * prepares the first-page request. A reload registers the device first. If registration reports an
 * initialized subscription, categories and feed pages are fetched; otherwise the add-topics prompt
 * is shown. Feed flags, categories, the screen URL and an event stream live in the YourFeedAction
 * instance, which onResume reads to pick what to show. Pages come first from a clone of the
 * prepared request, then from each response's next link, and failures show a retry button.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarelix.android.common.recommendation.RecomClient
import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.adInterstitual.ListAd
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YourFeedFragment : GeneralArticleListFragment() {

    /**
     * Replaced on every initRecomClient call, on attach and after an account change, so later
     * requests carry the token and device id current at that moment.
     */
    lateinit var recomClient: RecomClient
    lateinit var sharedPreference: SharedPreferences
    /**
     * Set true after a successful feed page and false after an unsuccessful HTTP response; network
     * failures leave it unchanged.
     */
    var reloaded = false
    /**
     * Holds the event-stream subscription; onResume subscribes only while this is empty and onStop
     * clears it, so at most one subscription is live per started period.
     */
    private val compositeDisposable = CompositeDisposable()
    var TAG = YourFeedFragment::class.java.simpleName
    /**
     * Flags written in the callbacks below (server error, device registered, account changed)
     * decide which branch onResume takes on a later visit.
     */
    private val yourFeedAction = YourFeedAction.getInstance()
    /**
     * Prepared first-page request that is never enqueued itself, only cloned, so the same page-one
     * request can be sent again on every reload.
     */
    private var call: Call<PostsResponse>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must be loaded before initRecomClient, which reads and writes the stored uuid and token.
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)

        initRecomClient()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A signed-in user never needs the login prompt, so it is hidden as soon as the view
        // exists.
        if (userConfigHelper.isAuthenticated) {
            hideYourFeedLoginLayout()
        }
    }

    /**
     * Reached after a successful registration; both requests are enqueued asynchronously and
     * nothing happens while signed out.
     */
    override fun getPostResponse() {
        if (userConfigHelper.isAuthenticated) {
            getAvailableCategories()
            getSubscribedPostResponse()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "lifecycle, onresume; yourfeedfragment")
        // Clears any spinner left from a previous visit; each branch below shows only what it
        // needs.
        hideAllProgressBar()
        if (userConfigHelper.isAuthenticated) {
            // Branches are checked in priority order: an account change rebuilds the client and
            // re-registers whatever the other flags say; a server error shows retry without any
            // request; a registered device reloads only if the list is empty; otherwise the
            // add-topics prompt is shown.
            if (yourFeedAction.getAccountChanged()) {
                Log.d(TAG, "account changed")
                initRecomClient()
                reloadPostResponse()
            } else if (yourFeedAction.isServerError()) {
                Log.d(TAG, "server error")
                showRetryButton()
            } else if (yourFeedAction.isDeviceRegistered()) {
                Log.d(TAG, "device registered")
                gaHelper.yoursfeedFeedScreenView(yourFeedAction.yoursfeedScreenViewUrl)
                // The flag is consumed here, so the tab-select event is tracked once per change.
                if (generalAppEventAction.settingsParentScrollStateChanged) {
                    gaHelper.trackMoreTabSelect(yourFeedAction.yoursfeedScreenViewUrl)
                    generalAppEventAction.settingsParentScrollStateChanged = false
                }

                if (articleList.size == 0) {
                    hideYourFeedLoginLayout()
                    reloadPostResponse()
                } else {
                    hideYourFeedLoginLayout()
                    hideAllProgressBar()
                }
            } else if (!yourFeedAction.isDeviceRegistered()) {
                Log.d(TAG, "device not registered")
                gaHelper.yoursfeedPersonalizeSetupScreenView()
                initAddTopics()
            }
        }

        // Re-subscribes on the first resume and after onStop has cleared the container, so a
        // single event does not trigger several reloads.
        if (compositeDisposable.size() == 0) {
            compositeDisposable.addAll(
                yourFeedAction.yourFeedEventObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<YourFeedAction.EventType>() {
                        override fun onNext(t: YourFeedAction.EventType) {
                            when (t) {
                                // Hides the login prompt, shows the loading circle and restarts
                                // registration plus page one; every other event type is ignored by
                                // this observer.
                                YourFeedAction.EventType.getSubscribedResponse -> {
                                    hideYourFeedLoginLayout()
                                    val circleLayout = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                                    circleLayout.visibility = View.VISIBLE
                                    reloadPostResponse()
                                }
                                else -> {}
                            }
                        }

                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }

                    })
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscription and empties the container, which lets the next onResume
        // subscribe again.
        compositeDisposable.clear()
    }

    override fun featuredBannerCount(): Int {
        // This feed reserves no slots for featured banners.
        return 0
    }

    override fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
        FirebaseAnalyticsBundle.source2 = Source2Label.YourFeed.label
        // This is the first-page request URL recorded by initFirstPageCall.
        FirebaseAnalyticsBundle.source3 = yourFeedAction.yoursfeedScreenViewUrl
    }

    protected fun createRegisterRequest(): RegisterRequest {
        val registerRequest = RegisterRequest()
        val systemName = if (AppConfig.isZensatix()) getString(R.string.zensatix_systemName) else getString(R.string.hypebae_systemName)
        registerRequest.systemName = systemName
        registerRequest.regionCode = userConfigHelper.contentRegion
        // A stored, non-empty token selects the platform string; a missing key or an empty value
        // both select the no-token variant.
        val platform : String = if (sharedPreference.contains("key_firebase_token")) {
            // load id
            val id = sharedPreference.getString("key_firebase_token", "")
            if (!id.isNullOrEmpty()) {
                getString(R.string.platform)
            } else {
                getString(R.string.platform_nofcm)
            }
        } else {
            getString(R.string.platform_nofcm)
        }
        registerRequest.platform = platform
        registerRequest.version = 2173.toString()
        val mCalendar = Calendar.getInstance()
        val timeZone = mCalendar.timeZone
        // The raw offset in milliseconds is converted to whole hours by truncation and ignores
        // daylight saving; for example 19800000 ms (UTC+5:30) gives 5, and -12600000 ms gives -3.
        registerRequest.timezone = TimeUnit.HOURS.convert(timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS)
        return registerRequest
    }

    override fun reloadPostResponse() {
        // The old adapter is dropped so stale items are not shown. The feed itself is requested
        // only after the registration below succeeds.
        isLoading = true
        val baseRecyclerView = requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        baseRecyclerView?.adapter = null
        initLoadingConfig()
        registerForRecom()
    }

    override fun trackShowArticleInApp(url: String) {
        gaHelper.trackClickYoursFeedArticle(url)
    }

    /**
     * Constructs an instance of recomClient for making requests to recomClient services.
     */
    protected fun initRecomClient() {
        // create recom client

        val recomClient = RecomClient("3.1.7")
        recomClient.apiVersion = "2.8"

        // set jwt

        // read from user config
        val authenticationSession = userConfigHelper.authenticationSession
        // Without a session the client gets an empty token string.
        val jwt = authenticationSession?.jsonWebToken ?: ""
        recomClient.jwt = jwt

        // set device token
        // reuse the uuid stored in sp, or store a newly generated one
        val uuid_fallback =
            sharedPreference.getString(getString(R.string.key_uuid), UUID.randomUUID().toString())
        // Writing back the value just read stores the random UUID on first run; later runs read
        // the stored one, so the id stays stable even though a new default is generated on each
        // call.
        sharedPreference.edit().putString(getString(R.string.key_uuid), uuid_fallback).apply()

        // The stored push token is preferred when it is present and non-empty; otherwise the
        // persisted uuid is used.
        recomClient.deviceToken = sharedPreference.getString("key_firebase_token", null).takeUnless { it.isNullOrEmpty() } ?: uuid_fallback

        // set SYSTEM name
        recomClient.systemName =
            if (AppConfig.isZensatix()) getString(R.string.zensatix_systemName) else getString(R.string.hypebae_systemName)

        this.recomClient = recomClient

        // The first-page call is rebuilt with every new client, so it uses this client and the
        // current content region.
        initFirstPageCall()
    }

    private fun registerForRecom() {
        val circleLayout = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        // The loading circle stays visible until a feed callback, the retry view or the add-topics
        // prompt hides all progress bars.
        circleLayout?.visibility = View.VISIBLE
        hideYourFeedLoginLayout()
        val registerRequest = createRegisterRequest()
        recomClient.apiInterface.registerDeviceCall(mobileConfig.serviceEndpoints.deviceRegisterUrl, registerRequest).enqueue(object : Callback<RegisterResponse> {
            override fun onResponse(call: Call<RegisterResponse>?, response: Response<RegisterResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    yourFeedAction.setServerError(false)
                    // Registration decides the device-registered flag that onResume checks later,
                    // and categories are requested in both outcomes.
                    yourFeedAction.setDeviceRegistered(response.body()!!.isSubscriptionInitialized)
                    getAvailableCategories()
                    if (response.body()!!.isSubscriptionInitialized) {
                        if (yourFeedAction.getAccountChanged()) {
                            gaHelper.yoursfeedFeedScreenView(yourFeedAction.yoursfeedScreenViewUrl)
                            // The account-change flag is cleared only once the new account has a
                            // set-up subscription, so onResume keeps re-registering until then.
                            yourFeedAction.setAccountChanged(false)
                        }
                        getPostResponse()
                    } else {
                        initAddTopics()
                    }
                } else {
                    // A non-success response sets the server-error flag, so onResume shows retry
                    // without contacting the server again.
                    yourFeedAction.setServerError(true)
                    showRetryButton()
                }
            }

            override fun onFailure(call: Call<RegisterResponse>?, t: Throwable?) {
                // A network failure only shows the button; the server-error flag keeps its
                // previous value.
                showRetryButton()
            }
        })
    }

    protected fun getAvailableCategories() {
        recomClient.apiInterface.availableCategoriesCall(mobileConfig.serviceEndpoints.subscriptionUrl).enqueue(object : Callback<AvailableCategoriesResponse> {
            override fun onResponse(call: Call<AvailableCategoriesResponse>, response: Response<AvailableCategoriesResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body() != null) {
                        // Categories are filtered by the key of the selected region before being
                        // stored.
                        yourFeedAction.setAvailableCategories(response.body()!!.getAvailableCategories(selectedRegion.key))
                    }
                } else {
                    showRetryButton()
                }
            }

            override fun onFailure(call: Call<AvailableCategoriesResponse>, t: Throwable) {
                // Posted as an event instead of showing the button directly; this fragment's own
                // observer does not act on this event type.
                yourFeedAction.setYourFeedEvent(YourFeedAction.EventType.showRetryButton)
            }
        })
    }

    fun initFirstPageCall() {
        // Does nothing while the fragment has no activity, so call and the screen URL keep their
        // previous values.
        activity?.let {
            val limit = it.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            val region = userConfigHelper.contentRegion
            // The first page starts at offset 0 with the page size taken from resources.
            this.call = recomClient.apiInterface.yoursFeedCall(mobileConfig.serviceEndpoints.yourfeedUrl, 0, limit, region)
            call?.let {call ->
                yourFeedAction.yoursfeedScreenViewUrl = call.request().url.toString()
            }
        }
    }

    protected fun getSubscribedPostResponse() {
        if (activity != null) {
            // Page one clones the prepared call, because a Retrofit call can be executed only
            // once. Later pages follow the next link saved by the previous response. When that
            // link is null, nothing is requested.
            if (currentPage == 1) {
                call?.let {call ->
                    gaHelper.trackLoadNextPage(call.request().url.toString())
                    call.clone().enqueue(getYourfeedCallback())
                }
            } else {
                url = nextPageUrl
                url?.let { url ->
                    gaHelper.trackLoadNextPage(url)
                }

                nextPageUrl?.let { nextUrl ->
                    recomClient.apiInterface.yoursFeedCall(nextUrl).enqueue(getYourfeedCallback())
                }

            }
        }
    }


    fun getYourfeedCallback() : Callback<PostsResponse> {
        return object :
            Callback<PostsResponse> {

            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                // The response can arrive after the view has been destroyed; touching views then
                // would fail, so the result is dropped.
                if (view == null) return
                hideYourFeedLoginLayout()
                if (response.isSuccessful && response.body() != null) {
                    reloaded = true

                    response.body()?.let { postResponse ->

                        canLoadMore = postResponse.posts.links?.next != null
                        nextPageUrl = postResponse.posts.links?.next?.url

                        val adTargetingListObject = postResponse.adTargetingListObject
                        // An ad needs both the server flag and the app's ad setting; for example
                        // showAd true with ads disabled gives false. The view is created only for
                        // page one, so each load builds one list ad.
                        adTargetingListObject?.showAd?.also { showAd ->

                            shouldShowFeedAd = showAd && mobileConfig.isEnableAd

                            if (currentPage == 1) {
                                if (shouldShowFeedAd) {
                                    if (activity != null) {
                                        listAdView = ListAd.newAdView(activity!!.applicationContext,
                                            adTargetingListObject.toAdRequest(), isTablet, HBUtil.isLandscape(activity!!))
                                    }
                                }
                            }
                        }

                        // Captured before appending, so updateVideoList gets the first new index
                        // and the count; 20 views before and 28 after give (20, 8).
                        val beforeSize = recyclerViewAdapter!!.itemCount
                        val newArticles =
                            pageTracker.filterOutExistingArticlesFromPostsObject(postResponse.posts.articles)
                        articleList.addAll(newArticles)

                        putAdViewToList(newArticles)
                        //for inner video
                        updateVideoList(beforeSize, viewList.size - beforeSize)
                        // Advanced only on success, so a retry after a failure asks for the same
                        // page again.
                        currentPage++
                        //load success
                        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        swipeLayout?.isEnabled = true
                        hideAllProgressBar()
                    }
                } else {
                    reloaded = false
                    // This retry button reruns the full reload, including registration.
                    showRetryButton()
                }
            }

            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                if (view == null) return
                showRetryButtonGetFeed()
            }
        }
    }

    protected fun initAddTopics() {
        // The view may be gone when a registration response arrives, so the prompt is skipped.
        if (view == null) return
        val yourfeedLoginLayout = requireView().findViewById<LinearLayout>(R.id.yourfeedLoginLayout)
        yourfeedLoginLayout?.visibility = View.VISIBLE
        val addTopicButton = requireView().findViewById<Button>(R.id.btn_yourfeed_addtopics)
        addTopicButton?.visibility = View.VISIBLE
        // Only the add-topics button stays visible inside the prompt; login and register are
        // hidden for this state.
        requireView().findViewById<Button>(R.id.btn_yourfeed_login)?.visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_yourfeed_register)?.visibility = View.GONE

        hideAllProgressBar()

        addTopicButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opening the topic dialog is left to whatever observes this event.
                yourFeedAction.setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
            }
        })
    }

    /**
     * Used when registration or categories fail; its click restarts everything from registration
     * onward.
     */
    protected fun showRetryButton() {
        if (view == null) return
        hideAllProgressBar()
        hideYourFeedLoginLayout()
        val containerButton = requireView().findViewById<LinearLayout>(R.id.retry_button_container)
        containerButton?.visibility = View.VISIBLE
        val btnRetry = requireView().findViewById<Button>(R.id.btn_yourfeed_retry)
        btnRetry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val circleLayout = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                circleLayout?.visibility = View.VISIBLE
                val containerButton = requireView().findViewById<LinearLayout>(R.id.retry_button_container)
                containerButton?.visibility = View.GONE
                // A full reload clears the list adapter and registers again before fetching page
                // one.
                reloadPostResponse()
            }

        })
    }

    /**
     * Used when a page fetch fails after registration succeeded; its click refetches only the
     * current page.
     */
    private fun showRetryButtonGetFeed() {
        hideAllProgressBar()
        hideYourFeedLoginLayout()
        val containerButton = requireView().findViewById<LinearLayout>(R.id.retry_button_container)
        containerButton?.visibility = View.VISIBLE
        val btnRetry = requireView().findViewById<Button>(R.id.btn_yourfeed_retry)
        btnRetry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val circleLayout = requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)
                circleLayout?.visibility = View.VISIBLE
                val containerButton = requireView().findViewById<LinearLayout>(R.id.retry_button_container)
                containerButton?.visibility = View.GONE
                // currentPage was not advanced on failure, so this requests the same page (the
                // clone for page one, nextPageUrl otherwise).
                getSubscribedPostResponse()

            }

        })
    }

    protected fun hideYourFeedLoginLayout() {
        // Called from several callbacks; the visibility change is skipped when the layout is
        // absent.
        val yourfeedLoginLayout = requireView().findViewById<LinearLayout>(R.id.yourfeedLoginLayout)
        yourfeedLoginLayout?.visibility = View.GONE
    }

}
