/*
 * Builds a "Where to Buy" list for a drop. When the view is created, it fills viewList with a
 * header row plus up to five store rows for each store category that dropEventAction reports, and
 * records each category's full count in storeSizeMap under the header's text. RecyclerViewAdapter
 * turns viewList into rows, picking the header or content layout from each row's type. Header rows
 * check storeSizeMap to decide whether a see-all link opens DropStoreSeeAllFragment, and store
 * rows open a map chooser or a URL when tapped. onAttach sets isTablet before onViewCreated reads
 * it to choose the toolbar setup.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.quarelix.android.common.models.DropStoreObject
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class DropWhereToBuyV2: Fragment() {
    var isTablet = false
    /**
     * Flat row list read by the adapter by position: header rows carry their label string in
     * store, and every other row carries a DropStore.
     */
    var viewList: ArrayList<DropStoreObject> = ArrayList()
    /**
     * Maps a header label ("Online", "Offline", "Raffle", "MarketPlace") to that category's full
     * store count, not the five shown, so the header holder can look it up by its displayed text.
     */
    var storeSizeMap = mutableMapOf<String, Int>()
    var dropEventAction = DropEventAction.getInstance()
    var TAG = DropWhereToBuyV2::class.java.simpleName
    /**
     * These values are both the adapter's view types and the category codes passed to
     * dropEventAction and to the see-all fragment's arguments.
     */
    object Type {
        val HEADER = 0
        val OFFLINESTORE = 1
        val ONLINESTORE = 2
        val RAFFLE = 3
        val MARKETPLACE = 4
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onAttach runs before onViewCreated, which branches on this flag.
        isTablet = HBUtil.isTablet(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // On tablets the layout's own toolbar stays and only its right icon and back button
            // are hidden; on phones the toolbar is hidden and the activity title is used instead.
            if (isTablet) {
                val toolbarTitle = requireView().findViewById<TextView>(R.id.toolbar_title)
                toolbarTitle.text = "Where to Buy"
                val topRightIcon = requireView().findViewById<TextView>(R.id.toolbar_topright_icon)
                topRightIcon.visibility = View.GONE
                val backIcon = requireView().findViewById<ImageView>(R.id.backButton)
                backIcon.visibility = View.GONE
            } else {
                val toolbarLayout =
                    requireView().findViewById<ConstraintLayout>(R.id.toolbar_layout)
                toolbarLayout.visibility = View.GONE
                activity!!.title = "Where to Buy"
            }
            // The fragment instance keeps viewList when only its view is rebuilt, for example when
            // coming back from the see-all back stack entry, so rebuilding here would append every
            // row a second time.
            if(viewList.isEmpty()){
                // Categories are added in a fixed order: Online, Offline, Raffle, MarketPlace. A
                // category with no stores gets no header at all. For example, 8 online stores give
                // one header, 5 store rows and storeSizeMap["Online"] = 8.
                if (dropEventAction!!.hasStore(Type.ONLINESTORE)) {
                    viewList.add(
                        DropStoreObject(
                            "Online",
                            Type.HEADER
                        )
                    )
                    val list = dropEventAction!!.getStoreListByType(Type.ONLINESTORE).take(5)
                    for (store in list) {
                        viewList.add(DropStoreObject(store, Type.ONLINESTORE))
                    }
                    // The untruncated size is stored so setSeeAllLabel can tell whether rows were
                    // left out by take(5).
                    storeSizeMap["Online"] = dropEventAction!!.getStoreListByType(Type.ONLINESTORE).size
                }
                if(dropEventAction!!.hasStore(Type.OFFLINESTORE)){
                    viewList.add(DropStoreObject("Offline",Type.HEADER))
                    val list = dropEventAction!!.getStoreListByType(Type.OFFLINESTORE).take(5)
                    for (store in list) {
                        viewList.add(DropStoreObject(store, Type.OFFLINESTORE))
                    }
                    storeSizeMap["Offline"] = dropEventAction!!.getStoreListByType(Type.OFFLINESTORE).size
                }
                if(dropEventAction!!.hasStore(Type.RAFFLE)){
                    viewList.add(DropStoreObject("Raffle",Type.HEADER))
                    val list = dropEventAction!!.getStoreListByType(Type.RAFFLE).take(5)
                    for (store in list) {
                        viewList.add(DropStoreObject(store, Type.RAFFLE))
                    }
                    storeSizeMap["Raffle"] = dropEventAction!!.getStoreListByType(Type.RAFFLE).size
                }
                if(dropEventAction!!.hasStore(Type.MARKETPLACE)){
                    viewList.add(DropStoreObject("MarketPlace",Type.HEADER))
                    val list = dropEventAction!!.getStoreListByType(Type.MARKETPLACE).take(5)
                    for (store in list) {
                        viewList.add(DropStoreObject(store, Type.MARKETPLACE))
                    }
                    storeSizeMap["MarketPlace"] = dropEventAction!!.getStoreListByType(Type.MARKETPLACE).size
                }
            }
            // A new adapter is made on every view creation, but it reads the same viewList field.
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).adapter = RecyclerViewAdapter()
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
    }

    inner class RecyclerViewAdapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(viewGroup.context)
            // Any type not listed falls back to the header layout, so onBindViewHolder binds
            // nothing into it.
            return if (type == Type.HEADER) {
                val view = layoutInflater.inflate(R.layout.where_to_buy_header, viewGroup, false)
                ItemHeaderViewHolder(view)
            } else if (type == Type.OFFLINESTORE || type == Type.ONLINESTORE || type == Type.MARKETPLACE  || type == Type.RAFFLE ) {
                val view = layoutInflater.inflate(R.layout.where_to_buy_content, viewGroup, false)
                ItemContentViewHolder(view)
            } else {
                val view = layoutInflater.inflate(R.layout.where_to_buy_header, viewGroup, false)
                ItemHeaderViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return viewList.size
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            val type = viewHolder.itemViewType
            if (type == Type.HEADER) {
                val holder = viewHolder as ItemHeaderViewHolder
                holder.setHeader(viewList[position].store.toString())
                holder.setSeeAllLabel()
                // Header holders are kept out of recycling because setSeeAllLabel only ever hides
                // the label or adds a listener and never undoes either, so a reused holder would
                // carry the previous category's state.
                viewHolder.setIsRecyclable(false)
            } else if (type == Type.OFFLINESTORE|| type == Type.ONLINESTORE||type == Type.RAFFLE||type == Type.MARKETPLACE) {
                val holder = viewHolder as ItemContentViewHolder
                holder.setStore(viewList[position].store as DropStore)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the row's own type value, so it lines up with the Type constants
            // checked in onCreateViewHolder.
            return viewList[position].type
        }
    }

    inner class ItemHeaderViewHolder(itemView: View): ViewHolder(itemView) {
        val header = itemView.findViewById<TextView>(R.id.headerContent)

        val seeAllLabel = itemView.findViewById<TextView>(R.id.seeAllLabel)

        fun setHeader(text: String) {
            header.text = text
        }

        // The "see all" link is only offered when more stores exist than the five listed
        fun setSeeAllLabel() {
            // The count is looked up by the header's current text, so setHeader must run before
            // this. A header with no recorded count leaves the label as inflated.
            if (!storeSizeMap.containsKey(header.text.toString()) && storeSizeMap[header.text.toString()] == null) {
                return
            }
            // Only counts above five get a working link. With 6 stores a click listener is set;
            // with exactly 5 every store is already listed and the label is hidden.
            if (storeSizeMap[header.text.toString()]!! > 5) {
                seeAllLabel.setOnClickListener {
                    // The fragment's own arguments bundle is changed in place and handed on. It
                    // gets the header text as title and, through a case-insensitive match on the
                    // label, the category code. If there are no arguments, the click does nothing.
                    if (arguments != null) {
                        arguments!!.putString("arg_title", header.text.toString())
                        if (header.text.toString().equals("online",ignoreCase = true)){
                            arguments!!.putInt(ARG_STORE_TYPE,Type.ONLINESTORE)
                        }else if (header.text.toString().equals("offline",ignoreCase = true)){
                            arguments!!.putInt(ARG_STORE_TYPE,Type.OFFLINESTORE)
                        }else if (header.text.toString().equals("raffle",ignoreCase = true)){
                            arguments!!.putInt(ARG_STORE_TYPE,Type.RAFFLE)
                        }else if(header.text.toString().equals("marketplace",ignoreCase = true)){
                            arguments!!.putInt(ARG_STORE_TYPE,Type.MARKETPLACE)
                        }
                         // On tablets the parent fragment's child manager swaps fragmentContent;
                         // on phones the activity's manager swaps main_content. Both add a
                         // "seeall" back stack entry, so pressing back returns here with viewList
                         // already filled.
                         val newFragment: Fragment = DropStoreSeeAllFragment.newInstance(arguments!!)
                         if (isTablet) {
                             parentFragment?.childFragmentManager?.beginTransaction()
                                 ?.replace(com.zensatix.editorial.R.id.fragmentContent, newFragment, "seeall")
                                 ?.addToBackStack("seeall")?.commit()
                         } else {
                             activity?.supportFragmentManager?.beginTransaction()
                                 ?.replace(R.id.main_content, newFragment, "seeall")
                                 ?.addToBackStack("seeall")?.commit()

                         }
                    }
                }
            }else{
                seeAllLabel.visibility = View.GONE
            }
        }
    }

    inner class ItemContentViewHolder(itemView: View): ViewHolder(itemView) {
        val storeName = itemView.findViewById<TextView>(R.id.storeName)
        val storeDetail = itemView.findViewById<TextView>(R.id.storeDetail)

        val metaIcon = itemView.findViewById<ImageView>(R.id.metaIcon)

        fun setStore(drop: DropStore) {
            run {
                storeName.text = drop.name

                var shortAddress = ""
                // Reset on every bind because content holders are recycled between stores.
                metaIcon.visibility = View.GONE
                if (!drop.address.isNullOrEmpty()) {
                    // The map icon shows only when there is an address and a coordinates object.
                    // The tap handler below checks more strictly, also requiring lat and long.
                    if (drop.coordinates != null || drop.coordinates?.lat != null || drop.coordinates?.long != null) {
                        metaIcon.visibility = View.VISIBLE
                    }
                    shortAddress += drop.address
                }

                // Joins date, time and note, skipping empty ones. Time is separated by a space and
                // note by "・", so D, T and N give "D T・N", and a note alone gives just "N".
                var detailText = ""
                if (!drop.date.isNullOrEmpty()) {
                    detailText += drop.date
                }
                if (!drop.time.isNullOrEmpty()) {
                    detailText += if (detailText.isEmpty()) drop.time.toString() else " ${drop.time}"
                }
                if (!drop.note.isNullOrEmpty()) {
                    detailText += if (detailText.isEmpty()) drop.note.toString() else "・${drop.note}"
                }

                // Four outcomes: nothing to show hides the view, one part alone is shown as is,
                // and both parts put the address above the detail on a new line.
                storeDetail.let {
                    it.visibility = View.VISIBLE
                    when {
                        (shortAddress.isEmpty() && detailText.isEmpty()) -> {
                            it.visibility = View.GONE
                        }
                        (detailText.isEmpty()) -> {
                            it.text = shortAddress
                        }
                        (shortAddress.isEmpty()) -> {
                            it.text = detailText
                        }
                        else -> {
                            it.text = "$shortAddress\n$detailText"
                        }
                    }
                }
                // Set again on every bind, replacing the listener left by the store this holder
                // showed before.
                itemView.setOnClickListener {
                    val thisActivity = activity
                    if (thisActivity != null) {
                        // The map chooser needs full coordinates and a non-empty address.
                        // Otherwise the store's URL is opened if there is one, and if not the tap
                        // does nothing.
                        if (drop.coordinates != null && drop.coordinates?.lat != null && drop.coordinates?.long != null && (shortAddress.length > 0)) {
                            // Passed to the chooser as "lat,long", with the store name as its
                            // label.
                            val coordinateString = "${drop.coordinates?.lat},${drop.coordinates?.long}"
                            val args = Bundle()
                            args.putString(CustomMapIntentChooser.ARG_COORDINATE_STRING, coordinateString)
                            args.putString(CustomMapIntentChooser.ARG_STORE_NAME, drop.name)
                            val chooserFragment = CustomMapIntentChooser.getInstance(args)
                            chooserFragment.show(thisActivity.supportFragmentManager, "map")
                        } else {
                            if(!drop.url.isNullOrEmpty()) HBUtil.openOtherUri(drop.url, thisActivity)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_PRODUCT_LINK = "ARG_PRODUCT_LINK"
        /**
         * Bundle key read by the see-all fragment for the category code set in setSeeAllLabel.
         */
        const val ARG_STORE_TYPE = "store_type"

        /**
         * The given bundle becomes the fragment's arguments, which a see-all click later adds the
         * title and store type to.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): DropWhereToBuyV2 =
            DropWhereToBuyV2().apply { arguments = bundle }
    }
}
