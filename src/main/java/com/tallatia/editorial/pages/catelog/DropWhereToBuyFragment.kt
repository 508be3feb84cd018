/*
 * Builds a "Where to Buy" list for a drop from the shared DropEventAction store data: an "Online"
 * row when online stores exist, then one row per location key when physical stores exist.
 * onViewCreated fills baseDataList, and the inner adapter binds those labels into two-line rows.
 * Each row's click handler opens an online or physical store list fragment, passing on this
 * fragment's arguments bundle and adding the step to the back stack. On tablets the new fragment
 * goes into the parent fragment's child container and the embedded toolbar stays visible. On
 * phones it goes into the activity's main_content and the activity title is used instead.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

/**
 * Expects arguments from newInstance, because row clicks read them and do nothing when they are
 * null.
 */
class DropWhereToBuyFragment : Fragment() {
    /**
     * Row labels in display order; the adapter reads this lateinit list, so it must be built in
     * onViewCreated before any binding.
     */
    lateinit var baseDataList: ArrayList<String>
    /**
     * Assigned in onAttach; the application context must be a LifeCycleApp or the cast throws.
     */
    lateinit var gaHelper: GAHelper

    /**
     * Set in onViewCreated and read again on each click to pick the fragment manager and
     * container.
     */
    var isTablet: Boolean=false
    /**
     * Shared singleton whose store lists are read both when rows are built and when a row is
     * clicked.
     */
    var dropEventAction =  DropEventAction.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = HBUtil.isTablet(activity)
        // Tablets keep the embedded toolbar with its title but hide its top-right icon and back
        // button, while phones hide the whole toolbar and title the activity.
        if (isTablet) {
            val titleText = requireView().findViewById<TextView>(R.id.toolbar_title)
            titleText.text="Where to Buy"
            requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.GONE
        }
        else{
            requireView().findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
            activity?.also { it.setTitle("Where to Buy") }
        }

        // Recreated on every view creation, so returning through the back stack rebuilds the rows
        // instead of appending duplicates.
        baseDataList = ArrayList()
        val onlineStorList = dropEventAction.onlineStoresList
        // With online stores and countries US and CA the rows are Online, US, CA; with no online
        // stores they are just US, CA.
        if(!onlineStorList.isEmpty()){
            baseDataList.add("Online")
        }

        val physicalStorList = dropEventAction.physicalStoresList
        // Location rows are the physicalStoresByCountry keys, in its iteration order, and appear only when
        // physical stores exist.
        if(!physicalStorList.isEmpty()) {
            val physicalStoresByCountry = dropEventAction.physicalStoresByCountry
            for (i in physicalStoresByCountry.keys){
                baseDataList.add(i)
            }
        }
        val basicRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        basicRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The list is fixed once this adapter is set, so no change notifications are sent.
        basicRecyclerView.adapter = BaseRecyclerViewAdapter()
    }

    private inner class BaseRecyclerViewAdapter
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // inflates the row layout from xml when needed
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view: View = layoutInflater.inflate(R.layout.two_line_textview, parent, false)
            return ItemViewHolder(view)
        }

        // binds the data to the textview in each row
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
            val myViewHolder = holder as ItemViewHolder

            val listLabelString= baseDataList[position]
            // Passing null hides the second line, so every row shows only its label.
            myViewHolder.setListLabel(listLabelString, null)
        }

        // total number of rows
        override fun getItemCount(): Int {
            return baseDataList.size
        }


    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var listLabel: TextView = itemView.findViewById(R.id.title)
        internal var content: TextView = itemView.findViewById(R.id.content)
        init {
            // the first row opens the online stores, the others the physical stores of that location
            itemView.setOnClickListener {
                // Position 0 is the "Online" row only when online stores exist, since onViewCreated
                // then adds it before any location.
                if(adapterPosition==0 && !dropEventAction.onlineStoresList.isEmpty()) {
                    // Arguments is used both to read the tracked product link and as the bundle
                    // for the new fragment.
                    arguments?.also {
                        gaHelper.trackClickOnlineStoreButton(it.getString("ARG_PRODUCT_LINK"))
                        val onlinestoreListFrag =
                            DropOnlineStoresListFragment.newInstance(it)
                        // Tablet replaces the parent's fragmentContent container, while phones
                        // replace the activity's main_content, both under the tag and back stack
                        // name onlinestorelist.
                        if(isTablet){
                            parentFragment?.also{
                                it.childFragmentManager?.also {
                                    it.beginTransaction()?.also {
                                        (it.replace(com.zensatix.editorial.R.id.fragmentContent, onlinestoreListFrag as Fragment, "onlinestorelist")
                                                as FragmentTransaction?)?.also { it.addToBackStack("onlinestorelist")?.commit() }
                                    }
                                }
                            }

                        }else {
                            activity?.also {
                                it.supportFragmentManager?.also {
                                    it.beginTransaction()?.also {
                                        (it.replace(R.id.main_content, onlinestoreListFrag as Fragment, "onlinestorelist")
                                                as FragmentTransaction?)?.also { it.addToBackStack("onlinestorelist")?.commit() }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                   arguments?.also {
                       gaHelper.trackClickPhysicalStoreButton(it.getString("ARG_PRODUCT_LINK"))
                       // Writes the row's label into this fragment's own arguments bundle before
                       // passing it on, so each click overwrites the previous key. With no online
                       // stores, position 0 lands here too and sends its location label.
                       it.putString(ARG_LOCATION_KEY,baseDataList[adapterPosition])

                       val physicalstoreListFrag =
                           DropPhysicalStoreListFragment.newInstance(it)
                       // Uses the same tablet and phone routing as the online branch, under the
                       // name physicalstorelist.
                       if(isTablet){
                           parentFragment?.also{
                               it.childFragmentManager?.also {
                                   it.beginTransaction()?.also {
                                       (it.replace(com.zensatix.editorial.R.id.fragmentContent, physicalstoreListFrag as Fragment, "physicalstorelist")
                                               as FragmentTransaction?)?.also { it.addToBackStack("physicalstorelist")?.commit() }
                                   }
                               }
                           }

                       }else {
                           activity?.also {
                               it.supportFragmentManager?.also {
                                   it.beginTransaction()?.also {
                                       (it.replace(R.id.main_content, physicalstoreListFrag as Fragment, "physicalstorelist")
                                               as FragmentTransaction?)?.also { it.addToBackStack("physicalstorelist")?.commit() }
                                   }
                               }
                           }
                       }
                   }
                }
            }
        }

        internal fun setListLabel(listLabelString: String, contentString: String? ) {
            listLabel.text = listLabelString

            // The second line is hidden when the content is null or empty.
            if (! TextUtils.isEmpty(contentString))  content.text = contentString
            else content.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Bundle key under which the clicked location label is handed to the physical store list.
         */
        const val ARG_LOCATION_KEY = "ARG_LOCATION_KEY"

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            DropWhereToBuyFragment().apply {
                // The caller's bundle is stored as this fragment's arguments without copying, and
                // the click handlers read ARG_PRODUCT_LINK from it.
                arguments = bundle
            }
    }

}
