/*
 * Shows the refine screen for drop products: the current brand and category selections appear as
 * comma-joined labels, and tapping either row opens a list for that filter type. The selections
 * live in the shared DropEventAction instance rather than in this fragment, so picks made in
 * DropRefineItemListFragment appear here when onResume runs again after the back stack pops. The
 * reset, close and resume paths each report state changes back through the same shared event
 * subject. gaHelper is set in onAttach and is needed by onViewCreated and by every click handler.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import androidx.fragment.app.Fragment

class DropRefineProductFragment : Fragment() {

    val TAG = DropRefineProductFragment::class.java.simpleName
    /**
     * Taken from the application context in onAttach; the cast throws if the application is not a
     * LifeCycleApp, and reading the field before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gaHelper: GAHelper
    /**
     * Shared holder of the filter lists and the event subject; every path in this fragment reads
     * and writes filters through it.
     */
    val dropEventAction = DropEventAction.getInstance()
    var baseFragmentView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
    }

    /**
     * Rebuilds both labels on every resume so selections changed in the list screen show up. For
     * example, brands ["A", "B"] become "A, B", and an empty list gives an empty label.
     */
    override fun onResume() {
        super.onResume()
        view!!.findViewById<TextView>(R.id.filterBrandLabel).text =
            dropEventAction.productBrandFilterList.joinToString(separator = ", ")
        view!!.findViewById<TextView>(R.id.filterCategoryLabel).text =
            dropEventAction.productCateFilterList.joinToString(", ")
        // Sent after the labels are refreshed so listeners can update the Done button for the
        // current selections.
        dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.drop_filter_fragment, container, false)
        }

        return inflater.inflate(R.layout.drop_filter_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dark overlay is applied only when the layout has a toolbar_layout and the fragment
        // is attached to an activity.
        view.findViewById<RelativeLayout>(R.id.toolbar_layout)?.let { toolbar ->
            activity?.let { activity ->
                HBUtil.applyDarkThemeOverlay(activity, toolbar)
            }
        }

        gaHelper.dropsFilterScreenView(GAHelper.DropsFilterScreenType.Refine)
        view.findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.drop_refine_dialog_refine)
        // Closing reports the closeFilterDialog event, and the selections are then kept only when
        // the host is DropRefineResultActivity.
        view.findViewById<ImageView>(R.id.filterCloseButton).setOnClickListener {
            gaHelper.trackDropFilterAction(GAHelper.DropFilterActionLabel.CloseDropFilter)
            DropEventAction.getInstance()
                .setDropGeneralEventSubject(DropEventAction.EventType.closeFilterDialog)
            if (activity !is DropRefineResultActivity) {
                dropEventAction.clearFilterLists()
            }
        }

        // Each label is capped at half the screen width, so a 1080 px wide display gives 540 px
        // per label.
        if (activity != null) {
            view.findViewById<TextView>(R.id.filterBrandLabel).maxWidth =
                resources.displayMetrics.widthPixels / 2
            view.findViewById<TextView>(R.id.filterCategoryLabel).maxWidth =
                resources.displayMetrics.widthPixels / 2
        }


        // These helpers use requireView(), so they can only run once the view exists, as it does
        // here.
        initFilterResetButton()
        initCategoryButton()
        initBrandButton()
        super.onViewCreated(view, savedInstanceState)
    }

    fun initFilterResetButton() {
        // Reset empties the shared lists, then writes the now-empty joins back into both labels
        // and notifies the Done button, as onResume does.
        requireView().findViewById<TextView>(R.id.filterResetButton).setOnClickListener {
            dropEventAction.clearFilterLists()
            requireView().findViewById<TextView>(R.id.filterBrandLabel).text =
                dropEventAction.productBrandFilterList.joinToString(separator = ", ")
            requireView().findViewById<TextView>(R.id.filterCategoryLabel).text =
                dropEventAction.productCateFilterList.joinToString(", ")
            dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.updateRefineDoneButton)
        }
    }

    fun initCategoryButton() {
        requireView().findViewById<TextView>(R.id.dropFilterCategoryButton).setOnClickListener {
            gaHelper.trackSelectDropFilterType(GAHelper.DropFilterTypeLabel.Categories)
            // The same string serves as both the fragment tag and the back stack entry name.
            val tag = "categoryrefine"
            val bundle = Bundle().apply {
                putString(DropRefineItemListFragment.ARG_DROP_FILTER_TYPE, filterType_category)
            }
            // The list replaces this screen inside the parent fragment's container and is added to
            // the back stack; when there is no parent fragment, the null-safe chain skips the
            // transaction and nothing opens.
            DropRefineItemListFragment.newInstance(bundle).let { fragment ->
                parentFragment?.childFragmentManager?.beginTransaction()
                    ?.replace(com.zensatix.editorial.R.id.fragmentContent, fragment, tag)
                    ?.addToBackStack(tag)?.commit()
            }
        }
    }

    fun initBrandButton() {
        requireView().findViewById<TextView>(R.id.dropFilterBrandButton).setOnClickListener {
            gaHelper.trackSelectDropFilterType(GAHelper.DropFilterTypeLabel.Brands)
            val tag = "brandrefine"
            val bundle = Bundle().apply {
                putString(DropRefineItemListFragment.ARG_DROP_FILTER_TYPE, filterType_brand)
            }
            DropRefineItemListFragment.newInstance(bundle).let { fragment ->
                parentFragment?.childFragmentManager?.beginTransaction()
                    ?.replace(com.zensatix.editorial.R.id.fragmentContent, fragment, tag)
                    ?.addToBackStack(tag)?.commit()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DropRefineProductFragment {
            return DropRefineProductFragment().apply {
            }
        }

        /**
         * These values are passed under ARG_DROP_FILTER_TYPE to tell DropRefineItemListFragment
         * which list to show.
         */
        val filterType_category: String = "Categories"
        val filterType_brand: String = "Brands"
    }
}
