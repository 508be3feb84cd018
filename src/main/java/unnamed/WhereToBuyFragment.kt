/*
 * Fragment that lists the stores DropEventAction holds for the store_type argument in a
 * RecyclerView, titled from arg_title. onAttach records whether HBUtil.isTablet holds,
 * onCreateView inflates the binding, and onViewCreated, which the lifecycle runs after both, picks
 * the header layout and sets up the list. Each row shows the name plus address and location text;
 * a tap opens CustomMapIntentChooser or the store's url.
 */
package unnamed

import android.content.Context
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.life.HBUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class WhereToBuyFragment : Fragment() {

    private lateinit var binding: WhereToBuyBinding
    /**
     * Decides in onViewCreated between the in-layout header with close button and the activity
     * title.
     */
    private var isLargeScreen: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isLargeScreen = HBUtil.isTablet(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WhereToBuyBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity nothing below runs, including the close button listener.
        var activity = getActivity()
        if (activity != null) {
            // Starts empty, so without arguments an adapter with no rows is still set; null, for a
            // store type hasStore rejects, leaves the list with no adapter or layout manager.
            var items: ArrayList<DropStore>? = ArrayList<DropStore>()
            var dropEventAction = DropEventAction.getInstance()
            var arguments = getArguments()
            if (arguments != null) {
                if (isLargeScreen) {
                    binding.closeButton.setVisibility(View.VISIBLE)
                    binding.subtitleView.setVisibility(View.GONE)
                    binding.titleView.setText(arguments!!.getString("arg_title"))
                } else {
                    binding.headerLayout.setVisibility(View.GONE)
                    activity.setTitle(arguments!!.getString("arg_title"))
                }

                // A missing store_type reads as 0, Bundle.getInt's default, and is checked like
                // any other type.
                if (dropEventAction.hasStore(arguments!!.getInt("store_type"))) {
                    items = dropEventAction.getStoreListByType(arguments!!.getInt("store_type"))
                } else {
                    items = null
                }
            }

            if (items != null) {
                var adapter = WhereToBuyAdapter(items!!)
                binding.recyclerContainer.recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                binding.recyclerContainer.recyclerView.setAdapter(adapter)
            }

            // Close pops the parent's child back stack.
            binding.closeButton.setOnClickListener {
                // Without a parent fragment the safe calls make a click do nothing.
                parentFragment?.childFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Finds the three row views once per inflated row so each bind only sets them.
     */
    inner class WhereToBuyViewHolder(            view: View
    ) : RecyclerView.ViewHolder(view) {

        var storeDetailView: TextView
        var storeNameView: TextView
        val metaIconView: ImageView



        init {

            storeNameView = view.findViewById<TextView>(R.id.storeName)
            storeDetailView = view.findViewById<TextView>(R.id.storeDetail)
            metaIconView = view.findViewById<ImageView>(R.id.metaIcon)
        }
    }


    /**
     * onCreateViewHolder makes only WhereToBuyViewHolder, which keeps the cast in onBindViewHolder
     * valid.
     */
    inner class WhereToBuyAdapter(var dataList: ArrayList<DropStore>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val viewHolder = holder as WhereToBuyViewHolder
            val item = dataList[position]
            viewHolder.storeNameView.setText(item.name)
            var storeDetail = ""
            var meta = ""
            // Reset on every bind because holders are reused; shown only for a non-empty address
            // with both lat and long set.
            viewHolder.metaIconView.setVisibility(View.GONE)
            if (item.address != null && item.address!!.isNotEmpty()) {
                if (item.coordinates != null && item.coordinates?.lat != null && item.coordinates?.long != null) {
                    viewHolder.metaIconView.setVisibility(View.VISIBLE)
                }
                storeDetail += item.address
            }
            // meta joins city, region and country, putting a space before region and "・" before
            // country only when meta already has text; city C, no region and country K give "C・K".
            if (item.city != null && item.city!!.isNotEmpty()) {
                meta += item.city
            }
            if (item.region != null && item.region!!.isNotEmpty()) {
                meta += if (meta.isEmpty()) {
                    item.region
                } else {
                    " " + item.region
                }
            }
            if (item.country != null && item.country!!.isNotEmpty()) {
                meta += if (meta.isEmpty()) {
                    item.country
                } else {
                    "・" + item.country
                }
            }
            // Made visible first so a holder hidden for an earlier store shows again; address and
            // meta are joined by a newline, and with neither the view is hidden.
            viewHolder.storeDetailView.setVisibility(View.VISIBLE)
            if (storeDetail.isEmpty()) {
                if (meta.isEmpty()) {
                    viewHolder.storeDetailView.setVisibility(View.GONE)
                } else {
                    viewHolder.storeDetailView.setText(meta)
                }
            } else {
                if(meta.isEmpty()){
                    viewHolder.storeDetailView.setText(storeDetail)
                } else {
                    viewHolder.storeDetailView.setText(storeDetail + "\n" + meta)
                }
            }
            // The click handler gets the address text, which is empty when the store has no
            // address.
            // A shop with coordinates and an address opens the map chooser; else
            // its link opens.
            viewHolder.itemView.setOnClickListener {
                // activity is read at click time; after the fragment is detached it is null and
                // the click does nothing.
                val hostActivity = activity ?: return@setOnClickListener
                val coordinates = item.coordinates
                if (coordinates?.lat != null && coordinates.long != null && storeDetail.isNotEmpty()) {
                    val args = Bundle()
                    // Coordinates go as one "lat,long" string, e.g. 35.6 and 139.7 give
                    // "35.6,139.7".
                    args.putString(CustomMapIntentChooser.ARG_COORDINATE_STRING, "${coordinates.lat},${coordinates.long}")
                    args.putString(CustomMapIntentChooser.ARG_STORE_NAME, item.name)
                    CustomMapIntentChooser.getInstance(args).show(hostActivity.supportFragmentManager, "map")
                } else if (!item.url.isNullOrEmpty()) {
                    // With no map route and an empty or null url, the click does nothing.
                    HBUtil.openOtherUri(item.url, hostActivity)
                }
            }
        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches rows itself.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.where_to_buy_content, parent, false)
            return WhereToBuyViewHolder(view)
        }

    }
}
