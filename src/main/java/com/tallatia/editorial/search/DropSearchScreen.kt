package com.tallatia.editorial.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.editorial.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.BaseActivity
import unnamed.ConfigFlags
import unnamed.IgnoreStringFunction
import unnamed.SearchQueryListener2
import unnamed.SearchScreenBinding

class DropSearchScreen : BaseActivity() {
    lateinit var binding: SearchScreenBinding

    lateinit var hostFragment: Fragment

    /**
     * ConfigFlags is a shared object; these values are written every time this screen closes,
     * before super.finish() runs.
     */
    override fun finish() {
        ConfigFlags.apply {
            defaultValues = arrayOf(true, true)
            verboseFlag = true
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpSearch()

        binding.trendingSearchContainer.visibility = View.GONE
        (binding.searchOverlay as View).visibility = View.VISIBLE
        binding.searchViewContainer.elevation = 0f

        // A non-iconified SearchView starts expanded, so the query field shows without tapping the
        // icon.
        binding.searchView.isIconified = false
        binding.searchView.queryHint = getString(R.string.search_zensatix_drops)

        // Debounce passes an event only after 250 ms with no newer one, so fast typing yields a
        // single callback for the last value.
        // Subscribing installs the query listener.
        Observable.create<String> { emitter ->
            binding.searchView.setOnQueryTextListener(SearchQueryListener2(this, emitter))
        }
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribe { IgnoreStringFunction(it) }

        binding.searchViewBackButton.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        HBUtil.applyDarkThemeOverlay(
            this,
            binding.searchViewContainer,
            resources.getDimension(R.dimen.topbar_elevation)
        )
    }

    /** The drop search's screen view and its "show search view" event, as the older drop search sends them. */
    private fun setUpSearch() {
        val gaHelper = (application as LifeCycleApp).gaHelper
        gaHelper.dropsSearchScreenView()
        gaHelper.trackShowDropSearchView()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
