/*
 * Shows the category menu as a vertical list and, on a tap, opens that category's article list
 * inside the parent fragment. onViewCreated wires basicRecyclerView to CategoryFragmentAdapter,
 * which reads mobileConfig.categories directly on each bind. Each row's CategoryItemViewHolder
 * handles the tap: it records analytics, publishes an app-bar update, swaps in an
 * ArticleListByCategoryFragment and sends a FEED_VIEW event. CategorySectionViewHolder and
 * CategorySectionAdapter instead share the fragment's list field, which the holder fills from the
 * same categories.
 */
package com.tallatia.editorial.pages.catelog.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.CategoryListItemDecoration
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.catelog.ArticleListByCategoryFragment
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Date

class CategoryListFragment : BaseListFragment() {
    var TAG: String = CategoryListFragment::class.java.simpleName
    /**
     * Assigned only in CategorySectionViewHolder's init, so CategorySectionAdapter reading it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<MenuItem>

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs here rather than in onCreateView because initCategoryLayout calls requireView(),
        // which throws until onCreateView has returned the view.
        initCategoryLayout()
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).setNestedScrollingEnabled(true)
    }

    /**
     * Reports no featured banners to BaseListFragment; the two overrides below do nothing.
     */
    override fun featuredBannerCount(): Int {
        return 0
    }

    override fun getPostResponse() {}
    override fun reloadPostResponse() {

    }

    override fun onResume() {
        super.onResume()
        // activity?.run skips the screen-view log when the fragment has no activity; the cast
        // requires the application to be a LifeCycleApp.
        activity?.run {
            (application as LifeCycleApp).gaHelper.categoriesSectionScreenView()
        }
        Log.d(TAG, "onresume; backstack= ${childFragmentManager.backStackEntryCount}")

        // Searches only this fragment's own view, and the safe call leaves the title untouched
        // when that view has no homeToolbarTitle.
        requireView().findViewById<TextView>(R.id.homeToolbarTitle)?.text = getString(R.string.categories)
    }

    fun initCategoryLayout() {

        val categoryFragmentAdapter = CategoryFragmentAdapter()
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).adapter = categoryFragmentAdapter

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.apply {
            this.notifyDataSetChanged()
        }
    }

    /**
     * Values returned by getItemViewType: position 0 is FEATURE, 1 is BRAND and every later
     * position is CATEGORY.
     */
    object VIEW_TYPE {
        val FEATURE = 0
        val BRAND = 1
        val CATEGORY = 2
    }

    inner class CategoryFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * viewType is not consulted here, so every row, including positions 0 and 1, gets a
         * CategoryItemViewHolder on item_cate.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_cate, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val categoryItemViewHolder = holder as CategoryItemViewHolder
            // Positions map one-to-one onto mobileConfig.categories, so row 3 shows categories[3].
            categoryItemViewHolder.setCategory(mobileConfig.categories[position])
        }

        override fun getItemCount(): Int {
            return mobileConfig.categories.size
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE.FEATURE
                1 -> VIEW_TYPE.BRAND
                else -> VIEW_TYPE.CATEGORY
            }
        }
    }

    inner class FeatureSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class BrandSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    inner class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvtitle: TextView = itemView.findViewById(R.id.ls_cate_title)


        fun setCategory(data: MenuItem) {
            // Each bind replaces the previous listener, so a recycled row acts on the category it
            // currently shows.
            itemView.setOnClickListener {

                gaHelper.trackClickCategory(data.href)

                // Hides the main logo and the top-right icon and titles the bar with the
                // category's display name before the new page is shown.
                val appBarEvent = GeneralAppEventAction.AppBarUpdateEvent().apply {
                    shouldShowMainLogo = false
                    shouldShowTopRightIcon = false
                    title = data.display

                }
                GeneralAppEventAction.getInstance().setAppBarUpdateEvent(appBarEvent)

                // ARG_TITLE comes from the companion, while the URL and screen-view flag keys are
                // literals that the receiving fragment must read under the same names.
                val bundle = Bundle().apply {
                    putString("ARG_URL",data.href)
                    putString(CategoryListFragment.ARG_TITLE,data.display)
                    putBoolean("ARG_SHOULD_SEND_CATE_SCREEN_VIEW",true)
                }
                ArticleListByCategoryFragment.newInstance(bundle).run {
                    // Without a parent fragment the run block returns early: navigation is
                    // skipped, but the FEED_VIEW event below is still sent.
                    val transaction = (this@CategoryListFragment.parentFragment?.childFragmentManager?.beginTransaction()) ?: return@run
                    // commitAllowingStateLoss lets the swap go through even after state was saved,
                    // though the change can then be lost on restore; the back-stack entry lets
                    // Back return to this list.
                    transaction.replace(
                            com.zensatix.editorial.R.id.fragmentContent, this, "listbycategory")?.addToBackStack("listbycategory")?.commitAllowingStateLoss()

                }


                val eventSetRequest = EventSetRequest();
                val event = Event();
                event.regionCode = userConfigHelper.getContentRegion();
                event.eventType = "FEED_VIEW";
                event.eventTime = Date();
                event.url = data.href
                eventSetRequest.addEvent(event);

                // Both callbacks are empty, so a failed send is neither retried nor reported.
                eventLoggingClient.sendEvents(eventSetRequest, object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    }

                });

            }
            // Set on every bind, outside the listener, so the label shows before any tap.
            tvtitle.text = data.display
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CategoryListFragment {
            return CategoryListFragment()
        }

        /**
         * Bundle key under which setCategory stores the category's display name.
         */
        const val ARG_TITLE: String = "arg_title"

    }

    protected inner class CategorySectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return CategoryItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val categoryItemViewHolder = holder as CategoryItemViewHolder
            categoryItemViewHolder.setCategory(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class CategorySectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val recyclerView = itemView.findViewById<RecyclerView>(com.zensatix.editorial.R.id.basicRecyclerView)
            // Each construction replaces the fragment-wide list, and because adapters read it
            // through the outer property, every CategorySectionAdapter then sees the newest copy.
            list = ArrayList()
            val adapter = CategorySectionAdapter()
            val linearLayoutManager = CustomGridLayoutManager(activity, 1)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
            // getDimension returns pixels as a Float and toInt truncates, so 12.75 becomes 12.
            val spacing = resources.getDimension(R.dimen.article_item_spacing).toInt()
            recyclerView.addItemDecoration(CategoryListItemDecoration(spacing))
            // Filled after the adapter is attached, so notifyDataSetChanged is what makes these
            // rows appear.
            list.addAll(mobileConfig.categories)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
