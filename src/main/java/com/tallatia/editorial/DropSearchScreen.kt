/*
 * Shows a full-screen search for drops: onCreate lays out the screen, hides the trending area,
 * shows an overlay and wires up the search view. Submitting a query logs it to the GA helper and
 * to Firebase. It then swaps a new DropSearchParentFragment carrying the query into the results
 * container and hides the overlay. The GASingleton flags are set on each submit and again when the
 * activity finishes.
 */
package com.tallatia.editorial

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.catelog.DropSearchParentFragment

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.util.concurrent.TimeUnit

class DropSearchScreen : BaseActivity() {
    lateinit var fragment: Fragment
    private var submitToSearch = false
    private var thisQuery: String? = null

    companion object {
        const val ARG_QUERY = "arg_query"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_screen_activity)
        // gaHelper must be assigned here, before setupSearchView and the tracking calls below,
        // because all of them use it.
        gaHelper = (application as LifeCycleApp).gaHelper
        initActivityOrientation()
        findViewById<RelativeLayout>(R.id.trendingSearchContainer)?.visibility = View.GONE
        // The overlay stays visible until a query is submitted, and submitSearchToFragment then
        // hides it.
        findViewById<View>(R.id.searchOverlay)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.searchViewContainer).elevation = 0f
        setupSearchView()
        gaHelper.dropsSearchScreenView()
        gaHelper.trackShowDropSearchView()
    }

    override fun onResume() {
        super.onResume()
        HBUtil.applyDarkThemeOverlay(this, findViewById(R.id.searchViewContainer), resources.getDimension(R.dimen.topbar_elevation))

    }


    fun setupSearchView() {
        // With isIconified false the search field is shown expanded at once, not as an icon.
        findViewById<SearchView>(R.id.searchView).isIconified = false
        findViewById<SearchView>(R.id.searchView).queryHint = getString(R.string.search_zensatix_drops)
        // Observable.create runs this lambda only on subscription, so the query listener,
        // including submit handling, is attached only by the subscribe call below.
        val observable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    thisQuery = query
                    if (query != null) {
                        gaHelper.trackDropKeywordSearchTyped(query)
                        submitSearchToFragment(query)
                    }
                    // Returning true marks the submit as handled, so SearchView skips its default
                    // action. A null query is consumed this way without starting a search.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    submitToSearch = false
                    if (newText != null)
                        emitter.onNext(newText)
                    return true
                }
            })
        })
        observable.debounce(250, TimeUnit.MILLISECONDS).subscribe { }
        findViewById<ImageView>(R.id.searchViewBackButton).setOnClickListener {
            onBackPressed()
        }
    }

    fun submitSearchToFragment(query: String) {
        findViewById<SearchView>(R.id.searchView)?.clearFocus()
        // Both flags are set to true on every submit, before the new fragment is built, and finish
        // sets them the same way.
        GASingleton.shouldSendDropSearchQueryEvent = arrayOf(true, true)
        val bundle = Bundle()
        bundle.putString(DropSearchScreen.ARG_QUERY, query)
        // A fresh fragment is made for each query, and it receives the query only through the
        // ARG_QUERY bundle entry.
        fragment = DropSearchParentFragment.newInstance(bundle)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val eventParams = Bundle()
        eventParams.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
        eventParams.putString("region_id", userConfigHelper.contentRegion)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, eventParams)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Each submit replaces the fragment in the container with a new one.
        // The commit still runs after state is saved, and that transaction may then be lost.
        ft.replace(com.zensatix.editorial.R.id.searchResultFrameLayout, fragment).commitAllowingStateLoss()
        findViewById<View>(R.id.searchOverlay).visibility = View.GONE
    }

    /**
     * On Activity Finish
     */
    override fun finish() {
        // GASingleton is shared state that outlives this activity, so its flags are put back to
        // true before the activity closes.
        GASingleton.shouldSendDropSearchQueryEvent = arrayOf(true, true)
        GASingleton.isDropSearchSectionFirstLaunch = true
        super.finish()
    }

}
