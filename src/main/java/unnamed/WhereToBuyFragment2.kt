/*
 * Shows a drop's stores grouped by sale channel in a vertical RecyclerView. onAttach records
 * whether the device is a tablet, and onViewCreated uses that to choose between the fragment's own
 * title header and the activity title. onViewCreated fills storeRows once from DropEventAction:
 * one header row for each channel that has stores, followed by at most five of that channel's
 * stores. It also records each channel's full count in storeCounts. The inner adapter reads both
 * fields: header rows link to the parent DropDetailFragment's filter when a channel has more than
 * five stores, and store rows show details and open a map link when tapped.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropWhereToBuyV2.Type
import com.zensatix.editorial.R

class WhereToBuyFragment2 : Fragment() {

    /**
     * Holds the channel title and the see-all label of a header row, inflated from
     * where_to_buy_header.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerContent: TextView = view.findViewById(R.id.headerContent)
        val seeAllLabel: TextView = view.findViewById(R.id.seeAllLabel)

        companion object {
            const val viewType = 0
        }
    }

    /**
     * Holds the name, the detail text and the meta icon of one store row, inflated from
     * where_to_buy_content.
     */
    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeName: TextView = view.findViewById(R.id.storeName)
        val storeDetail: TextView = view.findViewById(R.id.storeDetail)
        val metaIcon: ImageView = view.findViewById(R.id.metaIcon)

        companion object {
            const val viewType = 0
        }
    }

    lateinit var binding: WhereToBuyBinding

    var isLargeScreen: Boolean = false

    /**
     * Flat list backing the adapter. Each ListItem's value is a channel title String for HEADER
     * rows or a DropStore for store rows, and its viewType picks the layout. The field lives on
     * the fragment rather than the view, so the isEmpty check in onViewCreated keeps rows from
     * being added twice when the view is recreated.
     */
    var storeRows: ArrayList<ListItem> = arrayListOf()

    /**
     * Full store count per channel, keyed by the same strings used as header titles ("Online",
     * "Offline", "Raffle", "MarketPlace"). It decides whether a header offers see-all.
     */
    var storeCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Source of every store list used below, obtained once when the fragment is constructed.
     */
    var dropEventAction = DropEventAction.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because onAttach runs before onViewCreated, which branches on this flag.
        isLargeScreen = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WhereToBuyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything below needs the host activity, for its title and as the layout manager's
        // context; with no activity, no adapter is set.
        activity?.let {
            // Tablets show the title in the fragment's own header and hide the divider and logo;
            // phones hide that header and put the title on the activity instead.
            if (this.isLargeScreen) {
                binding.titleView.text = "Where to Buy"
                binding.divider.visibility = View.GONE
                binding.logoView.visibility = View.GONE
            } else {
                binding.headerLayout.visibility = View.GONE
                it.title = "Where to Buy"
            }

            // The order of these blocks sets the section order: Online, Offline, Raffle,
            // MarketPlace. Example: 7 online and 2 raffle stores give [Online header, 5 online
            // stores, Raffle header, 2 raffle stores] with counts Online=7 and Raffle=2; channels
            // without stores get no header.
            if (storeRows.isEmpty()) {
                if (dropEventAction.hasStore(Type.ONLINESTORE)) {
                    storeRows.add(ListItem("Online", HEADER))
                    dropEventAction.getStoreListByType(Type.ONLINESTORE).take(5).forEach { storeRows.add(ListItem(it, STORE_ONLINE)) }
                    storeCounts["Online"] = dropEventAction.getStoreListByType(Type.ONLINESTORE).size
                }
                if (dropEventAction.hasStore(Type.OFFLINESTORE)) {
                    storeRows.add(ListItem("Offline", HEADER))
                    dropEventAction.getStoreListByType(Type.OFFLINESTORE).take(5).forEach { storeRows.add(ListItem(it, STORE_OFFLINE)) }
                    storeCounts["Offline"] = dropEventAction.getStoreListByType(Type.OFFLINESTORE).size
                }
                if (dropEventAction.hasStore(Type.RAFFLE)) {
                    storeRows.add(ListItem("Raffle", HEADER))
                    dropEventAction.getStoreListByType(Type.RAFFLE).take(5).forEach { storeRows.add(ListItem(it, STORE_RAFFLE)) }
                    storeCounts["Raffle"] = dropEventAction.getStoreListByType(Type.RAFFLE).size
                }
                if (dropEventAction.hasStore(Type.MARKETPLACE)) {
                    storeRows.add(ListItem("MarketPlace", HEADER))
                    dropEventAction.getStoreListByType(Type.MARKETPLACE).take(5).forEach { storeRows.add(ListItem(it, STORE_MARKET_PLACE)) }
                    storeCounts["MarketPlace"] = dropEventAction.getStoreListByType(Type.MARKETPLACE).size
                }
            }

            // A new adapter is set on every view creation; it reads storeRows and storeCounts
            // directly from the fragment.
            binding.recyclerContainer.recyclerView.adapter = WhereToBuyAdapter()
            binding.recyclerContainer.recyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
        }
    }

    inner class WhereToBuyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return storeRows.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            val inflater = LayoutInflater.from(parent.context)

            // Header and unknown view types both use the header layout, and the four store types
            // share one content layout.
            when (viewType) {
                HEADER -> {
                    val v = inflater.inflate(
                        R.layout.where_to_buy_header,
                        parent,
                        false
                    )

                    return HeaderViewHolder(v)
                }

                STORE_ONLINE, STORE_OFFLINE, STORE_RAFFLE, STORE_MARKET_PLACE -> {
                    val v = inflater.inflate(
                        R.layout.where_to_buy_content,
                        parent,
                        false
                    )

                    return StoreViewHolder(v)
                }

                else -> {
                    val v = inflater.inflate(
                        R.layout.where_to_buy_header,
                        parent,
                        false
                    )

                    return HeaderViewHolder(v)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                HEADER -> {
                    val headerHolder = holder as HeaderViewHolder
                    // A header row's value is the channel title, which also serves as the key into
                    // storeCounts.
                    val storeHeader = storeRows[position].value.toString()

                    headerHolder.headerContent.text = storeHeader

                    val key = headerHolder.headerContent.text
                    if (key in storeCounts || storeCounts[key] != null) {
                        // Example: storeCounts["Online"] = 7 is above 5, so tapping see-all opens
                        // the RETAILER_ONLINE filter; a count of 3 hides the label, because all of
                        // that channel's stores are already listed. Any title other than Online,
                        // Raffle or MarketPlace maps to RETAILER_OFFLINE. The tap needs the parent
                        // fragment to be a DropDetailFragment, or the cast fails.
                        if (storeCounts[key]!! > 5) {
                            headerHolder.seeAllLabel.setOnClickListener {
                                when (key) {
                                    "Online" -> (parentFragment as DropDetailFragment).goToFilter(RefineFilters.FilterGroup.RETAILER_ONLINE)
                                    "Raffle" -> (parentFragment as DropDetailFragment).goToFilter(RefineFilters.FilterGroup.RETAILER_RAFFLE)
                                    "MarketPlace" -> (parentFragment as DropDetailFragment).goToFilter(RefineFilters.FilterGroup.RETAILER_MARKET_PLACE)
                                    else -> (parentFragment as DropDetailFragment).goToFilter(RefineFilters.FilterGroup.RETAILER_OFFLINE)
                                }
                            }
                        } else {
                            headerHolder.seeAllLabel.visibility = View.GONE
                        }
                    }

                    // Header holders are not reused for other positions, so a label hidden or a
                    // listener set here cannot carry over to a different header.
                    headerHolder.setIsRecyclable(false)
                }
                STORE_ONLINE, STORE_OFFLINE, STORE_RAFFLE, STORE_MARKET_PLACE -> {
                    val storeHolder = holder as StoreViewHolder
                    val dropStore = storeRows[position].value as DropStore
                    storeHolder.storeName.text = dropStore.name
                    val tagLine = StringBuilder()
                    val addressLine = StringBuilder()
                    // Reset first because store holders are recycled. The icon is shown again only
                    // for tagged stores that pass the coordinates check.
                    storeHolder.metaIcon.visibility = View.GONE
                    if (dropStore.tag.isNullOrEmpty().not()) {
                        if (dropStore.coordinates != null || dropStore.coordinates?.lat != null || dropStore.coordinates?.long != null) {
                            storeHolder.metaIcon.visibility = View.VISIBLE
                        }
                        tagLine.append(dropStore.tag)
                    }
                    if (dropStore.address.isNullOrEmpty().not()) {
                        addressLine.append(dropStore.address)
                    }
                    if (dropStore.city.isNullOrEmpty().not()) {
                        addressLine.append(if (addressLine.isEmpty()) dropStore.city else " ${dropStore.city}")
                    }
                    if (dropStore.region.isNullOrEmpty().not()) {
                        addressLine.append(if (addressLine.isEmpty()) dropStore.region else "\u30fb${dropStore.region}")
                    }

                    // Set back to VISIBLE first because a recycled holder may have been hidden.
                    // The detail then shows tag and address on two lines, or whichever one exists,
                    // and is hidden when both are empty.
                    storeHolder.storeDetail.visibility = View.VISIBLE
                    if (tagLine.isEmpty()) {
                        if (addressLine.isEmpty()) {
                            storeHolder.storeDetail.visibility = View.GONE
                        } else {
                            storeHolder.storeDetail.text = addressLine.toString()
                        }
                    } else {
                        if (addressLine.isEmpty()) {
                            storeHolder.storeDetail.text = tagLine.toString()
                        } else {
                            storeHolder.storeDetail.text = "$tagLine\n$addressLine"
                        }
                    }

                    // The map target is chosen in this order: the coordinates' google link, then a
                    // geo: URI from lat and long, then a maps search for the tag. A store with
                    // none of these does nothing when tapped.
                    storeHolder.itemView.setOnClickListener {
                        var uri: Uri? = null

                        if (dropStore.coordinates?.google != null) {
                            uri = Uri.parse(dropStore.coordinates?.google)
                        } else if (dropStore.coordinates?.lat != null && dropStore.coordinates?.long != null) {
                            uri = Uri.parse("geo:${dropStore.coordinates?.lat},${dropStore.coordinates?.long}")
                        } else if (dropStore.tag.isNullOrBlank().not()) {
                            // The tag is URI-encoded so spaces and symbols stay within the search
                            // path.
                            uri = Uri.parse("https://www.google.co.jp/maps/search/${Uri.encode(dropStore.tag)}")
                        }

                        if (uri != null) {
                            val intent = Intent(Intent.ACTION_VIEW, uri)

                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app can open this link, so the tap does nothing.
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns the ListItem's stored type, which onCreateViewHolder and onBindViewHolder switch
         * on.
         */
        override fun getItemViewType(position: Int): Int {
            return storeRows[position].viewType
        }
    }

    /**
     * Row types stored in ListItem.viewType. HEADER must stay distinct from the four store types
     * so that the adapter's branches can tell the rows apart.
     */
    companion object {
        const val HEADER = 0
        const val STORE_OFFLINE = 1
        const val STORE_ONLINE = 2
        const val STORE_RAFFLE = 3
        const val STORE_MARKET_PLACE = 4
    }
}
