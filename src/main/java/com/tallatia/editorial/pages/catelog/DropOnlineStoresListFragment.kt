/*
 * Shows the online stores held by the shared DropEventAction instance, one row per store with its
 * name and one truncated line of its URL. onViewCreated sets up the toolbar for tablet or phone,
 * logs a screen view, copies the store list and attaches the adapter. Tapping a row finds every
 * activity that can view the store URL, drops those in BLACKLISTED_PACKAGES and opens a chooser
 * built from the rest. It then reports the click twice through gaHelper when arguments are set,
 * which newInstance does.
 */
package com.tallatia.editorial.pages.catelog

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

import io.reactivex.Observable

import java.util.Arrays

class DropOnlineStoresListFragment : Fragment() {

    lateinit var dropEventAction: DropEventAction
    /**
     * Filled in onViewCreated, so reading it earlier throws. It holds the stores that
     * onlineStoresList contained at that moment, not the source list itself.
     */
    lateinit var baseDataList: ArrayList<DropStore>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On tablets the fragment keeps its own toolbar with a back button and title. On phones
        // that toolbar is hidden and the title goes on the hosting activity instead.
        if (HBUtil.isTablet(activity)) {
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toolbar_title).text = "Online"
        } else {
            requireView().findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
            activity?.title = "Online"
        }

        // Runs every time the view is created, so coming back to this fragment from the back stack
        // logs the screen view again.
        activity?.let { activity ->
            (activity.application as LifeCycleApp).gaHelper.dropsStoreTypeScreenView(GAHelper.DropsStoreScreenType.Online)
        }


        dropEventAction = DropEventAction.getInstance()
        baseDataList = ArrayList()
        baseDataList.addAll(dropEventAction.onlineStoresList)


        // The layout manager gets the hosting activity as its context.
        with(activity) {
            val adapter = BaseRecyclerViewAdapter(baseDataList)
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).let { rv ->
                rv.layoutManager = LinearLayoutManager(this)
                rv.adapter = adapter
            }
        }

        // Pops the parent fragment's child back stack. If the fragment has no parent, the safe
        // calls make this do nothing.
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }

    /**
     * Builds one two-line row per DropStore, and the item count follows the list size.
     */
    private inner class BaseRecyclerViewAdapter(dataList: ArrayList<DropStore>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The element type is erased here, so every element must be a DropStore for the cast
         * in onBindViewHolder.
         */
        internal var dataList: ArrayList<*> = dataList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.two_line_textview,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setDropOnlineStore(dataList[position] as DropStore)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var listLabel: TextView
        internal var content: TextView

        init {
            listLabel = itemView.findViewById<View>(R.id.title) as TextView
            content = itemView.findViewById<View>(R.id.content) as TextView
        }

        /**
         * The ellipsis and single-line setting are set again on every bind. The click listener is
         * also replaced on every bind, so a reused row always opens the store it currently shows.
         */
        internal fun setDropOnlineStore(store: DropStore) {
            listLabel.text = store.name
            content.text = store.url
            content.ellipsize = TextUtils.TruncateAt.END
            content.setLines(1)

            itemView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(store.url)

                // Asks the package manager for every activity that can handle ACTION_VIEW on the
                // store URL. The filter then keeps only those whose package is not listed in
                // BLACKLISTED_PACKAGES.
                val pm = activity!!.packageManager
                // Offer every matching activity except the blacklisted packages
                val launchables = Observable.fromIterable(
                    pm.queryIntentActivities(intent, 0)
                ).filter { resolveInfo ->
                    !BLACKLISTED_PACKAGES.contains(resolveInfo.activityInfo.packageName)
                }.toList().blockingGet()
                // Each remaining activity gets its own explicit intent with its package and class,
                // so the chooser offers only those. For example, if three activities resolve and
                // one is listed, two intents are built.
                val baseIntents: MutableList<Intent> = ArrayList()
                for (info in launchables) {
                    val baseIntent = Intent(Intent.ACTION_VIEW)
                    baseIntent.data = Uri.parse(store.url)
                    baseIntent.component =
                        ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                    baseIntents.add(baseIntent)
                }


                // Create a chooser from the main  Intent
                if (baseIntents.size >= 1) {
                    val chooserIntent = Intent.createChooser(
                        baseIntents.removeAt(0),
                        "Open with"
                    )

                    // Add all other intents
                    val initialIntentArray = baseIntents.toTypedArray<Parcelable>()

                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        initialIntentArray
                    )

                    startActivityForResult(
                        chooserIntent,
                        REQUEST_CODE_LAUNCH_WEB_BROWSER
                    )
                } else {
                    Toast.makeText(
                        activity,
                        "Cannot open this article",
                        Toast.LENGTH_SHORT
                    ).show();
                }

                // Tracking runs after either branch, even when nothing could open the URL. It
                // needs arguments to be present, and a null URL is sent as an empty string.
                activity?.let { activity ->
                    if (arguments != null) {
                        (activity.application as LifeCycleApp).gaHelper
                            .trackClickOnlineStoreUrl(
                                store.url.orEmpty(),
                                arguments!!.getString(ARG_PRODUCT_LINK)
                            )
                        (activity.application as LifeCycleApp).gaHelper.trackDropOnlineStoreOutboundLink(
                            store.url.orEmpty(),
                            arguments!!.getString(ARG_PRODUCT_LINK)
                        )
                    }
                }
            }
        }

    }

    companion object {
        var REQUEST_CODE_LAUNCH_WEB_BROWSER = 1
            private set
        /**
         * Each entry is compared for exact equality with the package name of every resolved
         * activity.
         */
        val BLACKLISTED_PACKAGES = Arrays.asList(
            "com.zensatix.editorial",
            "com.hypebae.editorial",
            "com.tallatia.hypebae",
            "com.hbdev.editorial"
        )

        @JvmStatic
        fun newInstance(bundle: Bundle) = DropOnlineStoresListFragment().apply {
            this.arguments = bundle
        }

        const val ARG_PRODUCT_LINK = "ARG_PRODUCT_LINK"
    }
}
