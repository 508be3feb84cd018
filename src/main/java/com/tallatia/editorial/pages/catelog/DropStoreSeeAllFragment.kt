/*
 * Shows the drop stores of one type in a scrolling list. The shared DropEventAction instance
 * supplies them, keyed by the "store_type" argument. The tablet flag set in onAttach decides in
 * onViewCreated how the toolbar behaves: tablets show the layout's own back button and title,
 * while phones hide the toolbar layout and set the activity title instead. Each row joins the
 * store's address, date, time and note into one detail text. Tapping a row opens the map chooser
 * when the store has coordinates and an address, and otherwise opens the store's URL.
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
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class DropStoreSeeAllFragment : Fragment(){

    /**
     * Set in onAttach, which runs before onViewCreated, so the toolbar branch there reads this
     * device's value.
     */
    var isTablet : Boolean = false
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) : DropStoreSeeAllFragment{
            val fragment : DropStoreSeeAllFragment = DropStoreSeeAllFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        // If the fragment has no activity, no list, toolbar or back handler is set up.
        activity?.let { activity ->
            var dataList : ArrayList<DropStore>? = ArrayList()
            val manager : DropEventAction = DropEventAction.getInstance()
            arguments?.let {
                if (isTablet){
                    requireView()?.findViewById<ImageView>(R.id.backButton)?.visibility = View.VISIBLE
                    requireView()?.findViewById<TextView>(R.id.toolbar_topright_icon)?.visibility = View.GONE
                    requireView()?.findViewById<TextView>(R.id.toolbar_title)?.text = arguments?.getString("arg_title")
                }else{
                    requireView()?.findViewById<ConstraintLayout>(R.id.toolbar_layout)?.visibility = View.GONE
                    activity.title = arguments?.getString("arg_title")
                }
                // Bundle.getInt returns 0 for a missing key, so an absent "store_type" looks up
                // type 0.
                dataList = if (manager.hasStore(arguments!!.getInt("store_type"))){
                    manager.getStoreListByType(arguments!!.getInt("store_type"))
                } else {
                    null
                }
            }
            dataList?.let {
                val adapter : BaseRecyclerViewAdapter = BaseRecyclerViewAdapter(it)
                requireView()?.findViewById<RecyclerView>(R.id.basicRecyclerView)?.layoutManager = LinearLayoutManager(activity)
                requireView()?.findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter = adapter
            }

            // Pops the back stack of the parent fragment's child manager. When the fragment is not
            // nested in a parent fragment, the tap does nothing.
            requireView()?.findViewById<ImageView>(R.id.backButton)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    this@DropStoreSeeAllFragment.parentFragment?.run{
                        this.childFragmentManager?.run {
                            this.popBackStack()
                        }
                    }
                }
            })
        }

    }

    /**
     * Keeps the list it was given. getItemCount reads that list's size, and each bind indexes into
     * it.
     */
    private inner class BaseRecyclerViewAdapter(var dataList : ArrayList<DropStore>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.where_to_buy_content,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setStore(dataList.get(position))
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

    /**
     * Inner, so the row click listener can reach the fragment's activity.
     */
    inner class ItemViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        var storeName : TextView = itemView.findViewById(R.id.storeName)
        var storeDetail : TextView = itemView.findViewById(R.id.storeDetail)
        val metaIcon : ImageView = itemView.findViewById(R.id.metaIcon)

        /**
         * Holders are recycled, so every bind resets the icon and detail visibility and replaces
         * the click listener before applying this store's data.
         */
        internal fun setStore(store: DropStore){
            storeName.setText(store?.name)
            var addressString : String = ""
            var detailString :String = ""
            metaIcon.setVisibility(View.GONE)
            if (!store.address.isNullOrEmpty()){
                // The icon appears only when the address is non-empty and both lat and long are
                // present.
                if (store.coordinates != null && store.coordinates?.lat != null && store.coordinates?.long != null){
                    metaIcon.setVisibility(View.VISIBLE)
                }
                addressString += store.address
            }
            if (!store.date.isNullOrEmpty()){
                detailString = "${detailString}${store.date}"
            }
            if (!store.time.isNullOrEmpty()){
                // The time is joined to the date with a space and the note with "・". For example,
                // date "5/1", time "10:00" and note "limited" give "5/1 10:00・limited", while a
                // time alone gives "10:00".
                detailString += (if (detailString.length == 0)"" else " ")+ "${store.time}"
            }
            if (!store.note.isNullOrEmpty()){
                detailString += (if (detailString.length == 0)"" else "・") + "${store.note}"
            }
            storeDetail.visibility = View.VISIBLE
            // With neither text, the view is hidden. With both, the address comes first and the
            // details go on a new line, so "1 Main St" and "5/1" show as "1 Main St\n5/1".
            if (addressString.length == 0 && detailString.length ==0 ){
                storeDetail.visibility = View.GONE
            }else if (addressString.length == 0){
                storeDetail.text = detailString
            }else if (detailString.length ==0){
                storeDetail.text = addressString
            }else {
                storeDetail.text =  (addressString + "\n" + detailString)
            }
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.run {
                        // Uses the same test as the map icon, so only rows that show the icon open
                        // the map chooser. addressString is the value captured when this row was
                        // bound.
                        if (store.coordinates != null && store.coordinates!!.lat!= null && store!!.coordinates!!.long!= null && addressString.length>0){

                            // Joins latitude and longitude with a comma, for example 35.6 and
                            // 139.7 give "35.6,139.7".
                            var coordinateString : String? = "${store.coordinates?.lat},${store.coordinates?.long}"
                            var args : Bundle= Bundle()
                            args.putString(CustomMapIntentChooser.ARG_COORDINATE_STRING, coordinateString)
                            args.putString(CustomMapIntentChooser.ARG_STORE_NAME, store.name)
                            var chooser : CustomMapIntentChooser = CustomMapIntentChooser.getInstance(args)
                            chooser?.show(supportFragmentManager , "map")
                        }else if (!store.url.isNullOrEmpty()){
                            HBUtil.openOtherUri(store.url, this)
                        }

                    }
                }
            })
        }
    }
}
