package com.tallatia.editorial.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zensatix.editorial.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.BackClickListener
import unnamed.BaseActivity
import unnamed.ConfigFlags
import unnamed.DeviceType
import unnamed.DispatchingCallback
import unnamed.IgnoreStringFunction
import unnamed.MultiCallback2
import unnamed.SearchScreenBinding

class DropSearchScreen : BaseActivity() {
    lateinit var binding: SearchScreenBinding

    private var hostFragment: Fragment? = null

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
        setContentView(binding.rootView)

        setUpSearch()

        binding.trendingSearchContainer.visibility = View.GONE
        binding.searchOverlay.visibility = View.VISIBLE
        binding.searchViewContainer.elevation = 0f

        // A non-iconified SearchView starts expanded, so the query field shows without tapping the
        // icon.
        binding.searchView.isIconified = false
        binding.searchView.queryHint = getString(R.string.search_zensatix_drops)

        // Debounce passes an event only after 250 ms with no newer one, so fast typing yields a
        // single callback for the last value.
        Observable.create(DispatchingCallback(this, 15))
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribe(MultiCallback2(IgnoreStringFunction, 4))

        binding.searchViewBackButton.setOnClickListener(BackClickListener(this, 10))
    }

    override fun onResume() {
        super.onResume()
        DeviceType.applyBackgroundColor(
            this,
            binding.searchViewContainer,
            resources.getDimension(R.dimen.topbar_elevation)
        )
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
