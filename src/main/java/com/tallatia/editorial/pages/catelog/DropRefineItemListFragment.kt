/*
 * Shows a checkable list of brand or category filters for drops and records which ones the user
 * picks. The list entries come from the shared DropEventAction instance, and the chosen values are
 * stored in that instance's product brand or category lists. onAttach must run before
 * onViewCreated because onViewCreated logs a screen view through gaHelper. Each row reads its
 * checked state from the shared lists when bound and writes back to them when tapped. Every change
 * then posts updateRefineDoneButton on the shared event subject.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.zensatix.drop.responses.models.DropFilterItem
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

class DropRefineItemListFragment : Fragment() {

    val TAG: String = DropRefineItemListFragment::class.java.simpleName
    var filterType: String? = null
    /**
     * Filled in onViewCreated before the adapter is attached, because getItemCount and
     * onBindViewHolder read it directly.
     */
    lateinit var baseDataList: ArrayList<DropFilterItem>
    val dropEventAction = DropEventAction.getInstance()
    lateinit var gaHelper : GAHelper

    companion object {
        @JvmStatic
        val ARG_DROP_FILTER_TYPE = "ARG_DROP_FILTER_TYPE"

        @JvmStatic
        fun newInstance(bundle: Bundle): DropRefineItemListFragment {
            val fragment = DropRefineItemListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the application object is not a LifeCycleApp.
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list is made on each view creation, so recreating the view does not append the
        // filters a second time.
        baseDataList = ArrayList()
        filterType = arguments?.getString(ARG_DROP_FILTER_TYPE)

        // The match on "brands" ignores case. A null or missing argument falls to the else branch,
        // so the screen then shows categories.
        if (filterType.equals("brands", true)) {
            this.baseDataList.addAll(dropEventAction.availableBrandFilterList)
            gaHelper.dropsFilterScreenView(GAHelper.DropsFilterScreenType.Brands)
        }else{
            this.baseDataList.addAll(dropEventAction.availableCateFilterList)
            gaHelper.dropsFilterScreenView(GAHelper.DropsFilterScreenType.Categories)
        }


        requireView().findViewById<ConstraintLayout>(R.id.toolbar_layout)?.let {
            activity?.let { activity -> HBUtil.applyDarkThemeOverlay(activity, it) }
        }

        requireView().findViewById<TextView>(R.id.toolbar_topright_icon).setText(getString(R.string.drop_refine_dialog_clear))

        requireView().findViewById<TextView>(R.id.toolbar_topright_icon).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)?.adapter?.let {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out,
                // such as rows scrolled off screen. Those rows are skipped here and show the
                // cleared state when they are bound again, because the lists are emptied just
                // below.
                for (i in (0 until it.itemCount)){
                    if ( requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).findViewHolderForAdapterPosition(i) == null){
                        continue
                    }
                    val holder = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).findViewHolderForAdapterPosition(i) as ItemViewHolder
                    holder.resetItemView()
                }
            }
            // Only the list for this screen's filter type is cleared. The other type's selections
            // stay as they are.
            if (filterType.equals(DropRefineProductFragment.filterType_brand, true)) {
                dropEventAction.clearProductBrandFilterList()

            } else {
                dropEventAction.clearProductCateFilterList()
            }
            // Posted after the clear so that any subscriber sees the emptied list.
            dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)


        }


        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            // Pops the back stack of the parent's child fragment manager. If the fragment has no
            // parent, the tap does nothing.
            parentFragment?.let{
                it.childFragmentManager?.let { fragmentManager ->
                    fragmentManager.popBackStack()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.toolbar_title)?.let{
            // Shows the raw argument string as the title. A null filterType gives an empty title.
            it.text = filterType
        }

        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).adapter = RecyclerViewAdapter()
    }


    inner class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drop_filter, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val v = holder as ItemViewHolder
            baseDataList[position].let {v.setItemView(it)}
        }

        override fun getItemCount(): Int {
            return baseDataList.size
        }
    }


    /**
     * The label and check mark are nullable because findViewById returns null when the row layout
     * lacks those ids.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label : TextView? = itemView.findViewById(R.id.tv_basic)
        var checkMark : ImageButton? = itemView.findViewById(R.id.filter_checkmark)

        /**
         * Sets the row from the shared selection lists, not from any state kept in the holder, so
         * a recycled holder always shows its current item correctly.
         */
        fun setItemView(filterItem: DropFilterItem) {
            label?.text = filterItem.filterName

            // The brand or category list is chosen with
            // DropRefineProductFragment.filterType_brand, ignoring case. For example, a type of
            // "Brand" would match a constant "brand".
            if (filterType.equals(DropRefineProductFragment.filterType_brand, true)) {
                if (dropEventAction.productBrandFilterList.contains(filterItem.filterValue)) {
                    checkMark?.visibility = View.VISIBLE
                    itemView.isSelected = true

                }else{
                    checkMark?.visibility = View.GONE
                    itemView.isSelected = false

                }
            }else{
                if (dropEventAction.productCateFilterList.contains(filterItem.filterValue)) {
                    checkMark?.visibility = View.VISIBLE
                    itemView.isSelected = true

                }else{
                    checkMark?.visibility = View.GONE
                    itemView.isSelected = false
                }
            }

            // The listener is set again on every bind, so it always acts on the filterItem bound
            // to this holder most recently.
            itemView.setOnClickListener {
                // Flips the selection first, then adds the value to the shared list when it
                // becomes selected or removes it when it is cleared.
                itemView.isSelected = !itemView.isSelected
                if (itemView.isSelected) {
                    checkMark?.visibility = View.VISIBLE
                    if (filterType.equals(DropRefineProductFragment.filterType_brand, true)) {
                        dropEventAction.productBrandFilterList.add(filterItem.filterValue)
                    } else {
                        dropEventAction.productCateFilterList.add(filterItem.filterValue)
                    }
                }else{
                    if (itemView.isSelected.not()){
                        checkMark?.visibility = View.GONE
                        if (filterType.equals(DropRefineProductFragment.filterType_brand, true)) {
                            dropEventAction.productBrandFilterList.remove(filterItem.filterValue)
                        } else {
                            dropEventAction.productCateFilterList.remove(filterItem.filterValue)
                        }
                    }
                }
                // Posted after every tap, whichever way the selection changed.
                dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)
            }
        }

        /**
         * Changes only the view. The caller must clear the shared list itself, as the clear
         * listener does.
         */
        fun resetItemView() {
            itemView.isSelected = false
            checkMark?.visibility = View.GONE
        }

    }

}
