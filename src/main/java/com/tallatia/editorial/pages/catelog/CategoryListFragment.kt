/*
 * Shows the content region's categories as a vertical list and opens an article list for whichever
 * category is tapped. onViewCreated wires the RecyclerView to CategoryFragmentAdapter, which binds
 * each entry of mobileConfig.categories into a CategoryItemViewHolder. onResume resets the app
 * bar, raises the host toolbar and records a categories screen view. A tap logs a click, hides the
 * top-right icon, pushes ArticleListByCategoryFragment into the parent fragment's container and
 * sends a FEED_VIEW event. CategorySectionViewHolder fills the shared list field that
 * CategorySectionAdapter reads, so that holder must be built before the adapter binds or counts.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.RecyclerViewDecoration.CategoryListItemDecoration
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryListFragment : BaseListFragment() {
    var TAG: String? = CategoryListFragment::class.java.simpleName
    /**
     * Only CategorySectionViewHolder assigns this, and each new holder replaces it with a fresh
     * ArrayList; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<MenuItem>

    /**
     * Values returned by getItemViewType; onCreateViewHolder does not read the type, so every row
     * is inflated from item_cate.
     */
    object VIEW_TYPE {
        val FEATURE = 0
        val BRAND = 1
        val CATEGORY = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView works here because onCreateView has already returned the inflated layout.
        initCategoryLayout()

        var recyclerView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        recyclerView.isNestedScrollingEnabled = true

        activity
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back from the article list, whose tap handler hid
        // the top-right icon, shows it again with the categories title.
        var event = GeneralAppEventAction.AppBarUpdateEvent().apply {
            this.shouldShowMainLogo = false
            this.title = getString(R.string.categories)
            this.shouldShowTopRightIcon = true
        }
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(event)

        // If there is no parent fragment or the toolbar is not found, the elevation is left
        // unchanged.
        parentFragment?.activity?.run {
            findViewById<Toolbar>(R.id.mainHomeToolbar)?.run {
                elevation = this@CategoryListFragment.resources.getDimension(R.dimen.topbar_elevation)
            }
        }

        activity?.apply {
            gaHelper.categoriesSectionScreenView()
        }
    }

    /**
     * Sets the layout manager, then the adapter, then requests a full redraw from the current
     * mobileConfig.categories.
     */
    fun initCategoryLayout() {
        var adapter = CategoryFragmentAdapter()

        var layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
            this.layoutManager = layoutManager
        }

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
            this.adapter = adapter
        }

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.apply {
            this.adapter?.notifyDataSetChanged()
        }

    }

    override fun getPostResponse() {
    }

    override fun reloadPostResponse() {
    }

    /**
     * Zero means this list reports no featured banners.
     */
    override fun featuredBannerCount(): Int {
        return 0
    }

    inner class FeatureSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}


    inner class BrandSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }


    /**
     * Used by both adapters; setCategory rebinds the title and replaces the click listener on
     * every bind.
     */
    inner class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvtitle: TextView = itemView.findViewById(R.id.ls_cate_title)

        fun setCategory(data: MenuItem) {
            // On a tap the order is: track the click, update the app bar, build arguments, swap
            // fragments, then send the log event.
            itemView.setOnClickListener {
                gaHelper.trackClickCategory(data.href)

                GeneralAppEventAction.AppBarUpdateEvent().apply {
                    this.shouldShowMainLogo = false
                    this.shouldShowTopRightIcon = false
                }.run {
                    GeneralAppEventAction.getInstance().setAppBarUpdateEvent(this)
                }

                // The URL and the screen-view flag use literal keys, while the title uses this
                // class's ARG_TITLE.
                val params = Bundle()
                params.putString("ARG_URL", data.href)
                params.putString(ARG_TITLE, data.display)
                params.putBoolean("ARG_SHOULD_SEND_CATE_SCREEN_VIEW", true)

                var articleListByCategoryFragment = ArticleListByCategoryFragment.newInstance(params)

                //transaction execute
                parentFragment?.run {
                    // Each ?.run hands its result to the next step, so a missing parent fragment
                    // skips the whole transaction.
                    childFragmentManager
                }?.run {
                    beginTransaction()
                }?.run {
                    replace(com.zensatix.editorial.R.id.fragmentContent, articleListByCategoryFragment, "listbycategory")
                }?.run {
                    // Added to the back stack under "listbycategory", so Back returns to this
                    // list; commitAllowingStateLoss lets the commit go through even after the
                    // state has been saved.
                    addToBackStack("listbycategory")
                }?.let {
                    it.commitAllowingStateLoss()
                }

                run {
                    // Sends one event only when eventLoggingClient is non-null; the callback
                    // ignores both success and failure.
                    eventLoggingClient?.run {
                        if (this != null) {
                            val request = EventSetRequest()
                            request.addEvent(Event().apply {
                                    regionCode = userConfigHelper.contentRegion
                                    eventType = "FEED_VIEW"
                                    eventTime = Date()
                                    url = data.href
                            })

                            sendEvents(request, object : Callback<ResponseBody> {
                                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
                            })
                        }
                    }
                }
            }
            // Runs at bind time, not on click.
            tvtitle.text = data.display
        }
    }


    inner class CategoryFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false))
        }

        /**
         * The position indexes mobileConfig.categories directly. It must stay below the count
         * returned by getItemCount.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryItemViewHolder).setCategory(mobileConfig.categories[position])
        }

        /**
         * One row per category: three categories give three rows.
         */
        override fun getItemCount(): Int {
            return mobileConfig.categories.size
        }

        /**
         * Position 0 gives FEATURE (0), 1 gives BRAND (1), and any later position, e.g. 5, gives
         * CATEGORY (2).
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE.FEATURE
                1 -> VIEW_TYPE.BRAND
                else -> VIEW_TYPE.CATEGORY
            }
        }

    }


    /**
     * The init block runs once per holder: it resets the shared list, lays out one column and
     * converts the spacing dimension to an int by truncation.
     */
    inner class CategorySectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val mSectionRv = itemView.findViewById<RecyclerView>(com.zensatix.editorial.R.id.basicRecyclerView)
            list = ArrayList()
            val mAdapter = CategorySectionAdapter()
            val layoutManager = CustomGridLayoutManager(activity, 1)
            mSectionRv.layoutManager = layoutManager
            mSectionRv.adapter = mAdapter
            mSectionRv.addItemDecoration(
                    CategoryListItemDecoration(resources.getDimension(R.dimen.article_item_spacing).toInt()))

            run {
                // Copies the categories in before notifying, so the adapter's count and binds see
                // the filled list.
                list.addAll(mobileConfig.categories)
                mSectionRv.adapter?.notifyDataSetChanged()
            }
        }
    }



    /**
     * Reads the outer list, so its count reflects whichever CategorySectionViewHolder last filled
     * it.
     */
    protected inner class CategorySectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryItemViewHolder).setCategory(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    companion object {
        /**
         * Key under which the category's display text is passed to ArticleListByCategoryFragment.
         */
        const val ARG_TITLE = "arg_title"

        /**
         * Creates the fragment with no arguments; the categories come from mobileConfig.
         */
        @JvmStatic
        fun newInstance(): CategoryListFragment {
            return CategoryListFragment()
        }
    }
}
