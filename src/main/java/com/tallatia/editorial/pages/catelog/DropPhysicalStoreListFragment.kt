/*
 * Shows the physical stores for one location as a list of name and address rows. On view creation
 * it reads the location key from the arguments and uses it as the screen title. It then logs an
 * offline-store screen view and copies that location's stores from the shared DropEventAction map
 * into baseDataList, which backs the adapter. The adapter inflates two-line rows, and
 * ItemViewHolder fills them.
 */
package com.tallatia.editorial.pages.catelog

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
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

class DropPhysicalStoreListFragment : Fragment() {
    /**
     * Assigned only in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseDataList: ArrayList<DropStore>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): DropPhysicalStoreListFragment {
            val btf = DropPhysicalStoreListFragment()
            btf.arguments = bundle
            return btf
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On tablets the fragment keeps its own toolbar, with the back button shown and the
        // location as its title. On phones the whole toolbar is hidden and the activity title
        // shows the location instead.
        if(HBUtil.isTablet(activity)){
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.toolbar_title).text = arguments?.getString("ARG_LOCATION_KEY")
        }else{
            requireView().findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
            activity?.title =  arguments?.getString("ARG_LOCATION_KEY")
        }
        // Reported only while attached to an activity. The cast assumes the application is a
        // LifeCycleApp.
        activity?.let {
            (it.application as LifeCycleApp).gaHelper.dropsStoreTypeScreenView(GAHelper.DropsStoreScreenType.Offline)
        }


        val dropEventAction = DropEventAction.getInstance()
        val physicalStoresByCountry = dropEventAction.physicalStoresByCountry
        baseDataList = arrayListOf()
        // The location key must exist in physicalStoresByCountry; otherwise the !! throws a
        // NullPointerException and the screen fails to open. The entries are copied into a fresh
        // list, so the adapter does not hold the map's own collection.
        baseDataList.addAll( physicalStoresByCountry[arguments?.getString("ARG_LOCATION_KEY")]!!.toList())
        val baseListAdapter = BaseRecyclerViewAdapter(baseDataList)
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).adapter = baseListAdapter
        // Pops the parent fragment's child back stack. Nothing happens when there is no parent
        // fragment.
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            parentFragment?.childFragmentManager?.popBackStack()
        }
    }
    private inner class BaseRecyclerViewAdapter(dataList: ArrayList<DropStore>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Typed as ArrayList<*>, so each element must be cast back to DropStore when bound.
         */
        internal var dataList: ArrayList<*> = dataList
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val view = inflater.inflate(
                R.layout.two_line_textview,
                parent, false
            )
            return ItemViewHolder(view)
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setDropPhysicalStore(dataList[position] as DropStore)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var listLabel: TextView = itemView.findViewById(R.id.title)
        internal var content: TextView =itemView.findViewById(R.id.content)
        internal fun setDropPhysicalStore(store : DropStore) {
            listLabel.text = store.name
            content.text = store.address
        }
    }

}
