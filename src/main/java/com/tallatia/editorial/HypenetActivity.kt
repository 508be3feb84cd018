package com.tallatia.editorial

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.quarelix.android.common.models.hypenet.HypenetEntry
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.HypenetSeenPostCache
import com.quarelix.android.common.models.hypenet.TransformedHypenetArticle
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide
import com.quarelix.android.common.views.CustomViewPager
import com.tallatia.editorial.pages.hypenet.HypenetArticleFragment
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiHolder

/**
 * Host of the story-style "hypenet" slides, started from the news feed's preview row. One
 * [HypenetArticleFragment] per article of [HypenetManager.data] in an outer pager; each article
 * shown is stored as seen and sent as seen-posts when the next page is asked for.
 */
class HypenetActivity : AppCompatActivity() {

    var TAG: String = HypenetActivity::class.java.simpleName

    lateinit var viewPager: CustomViewPager
    lateinit var seenPostCache: HypenetSeenPostCache
    private val disposable = CompositeDisposable()
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hypenet)
        seenPostCache = HypenetSeenPostCache.getInstance(this)
        // Posts seen in earlier visits join the ones seen now.
        lifecycleScope.launch {
            seenPostCache.getAllSeenPostEntry().forEach { HypenetManager.saveSeenPostEntry(it) }
        }

        viewPager = findViewById(R.id.customViewPager)
        viewPager.adapter = ArticlePagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showArticle(position)
            }
        })
        viewPager.currentItem = HypenetManager.lastReadArticlePosition
        showArticle(viewPager.currentItem)

        disposable.add(HypenetEventAction.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        HypenetEventAction.Event.nextArticle ->
                            if (viewPager.currentItem < HypenetManager.data.size - 1) viewPager.currentItem = viewPager.currentItem + 1
                            else finish()
                        HypenetEventAction.Event.previousArticle ->
                            if (viewPager.currentItem > 0) viewPager.currentItem = viewPager.currentItem - 1
                        else -> {}
                    }
                })
    }

    /**
     * Marks the article at position as seen, starts its slides' progress and stops the others',
     * and asks for the next page when the last article is reached.
     */
    fun showArticle(position: Int) {
        if (position >= HypenetManager.data.size) return
        HypenetManager.lastReadArticlePosition = position
        val article = HypenetManager.data[position]
        val entry = HypenetEntry(article.id, System.currentTimeMillis(), article.blogId)
        HypenetManager.saveSeenPostEntry(entry)
        seenPostCache.addToCache(entry)
        for (i in 0 until HypenetManager.data.size) {
            HypenetEventAction.setProgressEvent(HypenetEventAction.ProgressEvent().apply {
                action = if (i == position) HypenetEventAction.ProgressEvent.Action.startProgress
                else HypenetEventAction.ProgressEvent.Action.stopProgress
                slidePosition = i
            })
        }
        if (position == HypenetManager.data.size - 1) {
            loadMore()
        }
    }

    private fun loadMore() {
        val client = ApiHolder.client
        if (!HypenetManager.canLoadMore || isLoading || client == null) return
        isLoading = true
        client.getHypenetPostResponse(HypenetManager.getFirst100SeenPostId(), HypenetManager.nextPageUrl, object : Callback<HypenetResponse> {
            override fun onResponse(call: Call<HypenetResponse>, response: Response<HypenetResponse>) {
                isLoading = false
                response.body()?.let {
                    HypenetManager.canLoadMore = it.hypeNetPostsObject.links.next != null
                    HypenetManager.nextPageUrl = it.hypeNetPostsObject.links?.next?.url
                    HypenetManager.addAll(ArrayList(it.hypeNetPostsObject.hypenetEmbedPayload.items))
                    HypenetManager.currentPage++
                    viewPager.adapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<HypenetResponse>, t: Throwable) {
                isLoading = false
                Log.e(TAG, t.toString())
                Crashlytics.logException(t)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    inner class ArticlePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            val article = HypenetManager.data[position]
            val slides = arrayListOf<TransformedHypenetSlide>()
            article.slides.forEach { slide ->
                slides.add(TransformedHypenetSlide(article.id, article.blogId, article.title, article.date,
                        article.postType, article.links, slide))
            }
            return HypenetArticleFragment.newInstance(Bundle().apply {
                putString("arg_hypenet_article", Gson().toJson(TransformedHypenetArticle(slides)))
                putInt("arg_article_position", position)
            })
        }

        override fun getCount(): Int = HypenetManager.data.size

        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
    }
}
