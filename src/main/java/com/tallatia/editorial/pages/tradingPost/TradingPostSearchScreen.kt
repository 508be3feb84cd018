package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel
import com.zensatix.sdk.clients.ZensatixClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import unnamed.AnalyticsUserTracker
import unnamed.BaseActivity
import unnamed.BookmarkCache
import unnamed.ContentHelper
import unnamed.ItemSpanSizeLookup
import unnamed.MobileConfigCache
import unnamed.TradingPostAdapter
import unnamed.TradingPostScrollListener2
import unnamed.TradingPostSearchBinding

/**
 * Trading post search: a search field over the result list. The graph fills the same fields as
 * for the trading post pages; a keyword typed or submitted is searched after 250 ms and the
 * server's upcoming and released products are listed under their headers.
 */
class TradingPostSearchScreen : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    lateinit var binding: TradingPostSearchBinding
    val viewModel: TradingPostSearchViewModel by viewModels()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TradingPostSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val searchView = binding.searchView
        searchView.isIconified = false
        searchView.setOnCloseListener {
            searchView.isIconified = false
            searchView.setQuery("", false)
            true
        }

        binding.backButton.setOnClickListener {
            // The first back tap only removes focus from a focused search field. A tap without
            // focus leaves the screen.
            if (binding.searchView.hasFocus()) {
                binding.searchView.clearFocus()
            } else {
                onBackPressed()
            }
        }

        val adapter = TradingPostAdapter(sourceTag = null, loggingManager = loggingManagerHelper.analyticsHub)
        binding.list.adapter = adapter
        // 12 spans, so that the adapter's items take two or three columns (ItemSpanSizeLookup).
        binding.list.layoutManager = CustomGridLayoutManager(this, 12).apply {
            spanSizeLookup = ItemSpanSizeLookup(adapter, this@TradingPostSearchScreen)
        }
        binding.list.addOnScrollListener(TradingPostScrollListener2(this, adapter))

        viewModel.items.observe(this) { adapter.updateItems(it, viewModel.resultList.value) }
    }

    override fun onResume() {
        super.onResume()
        // onStop clears the set, so the query subscription is made again after each stop.
        if (disposables.size() == 0) {
            disposables.add(
                // DispatchingCallback kind 14
                Observable.create<String> { emitter ->
                    binding.searchView.setOnQueryTextListener(SearchViewListener(this, emitter))
                }
                    .debounce(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { keyword -> viewModel.search(keyword) }
            )
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /** Hands the search field's text to the emitter: each change, and a submit, which drops focus. */
    class SearchViewListener(
        private val screen: TradingPostSearchScreen,
        private val emitter: ObservableEmitter<String>
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            screen.binding.searchView.clearFocus()
            query?.takeIf { it.isNotBlank() }?.let { emitter.onNext(it) }
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Blank text is never searched.
            newText?.takeIf { it.isNotBlank() }?.let { emitter.onNext(it) }
            return true
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_VALUE = 0
    }
}
